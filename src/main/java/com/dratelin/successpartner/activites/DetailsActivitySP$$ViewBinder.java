/*
 * Fills the view fields of DetailsActivitySP from its inflated layout and clears them again. bind
 * looks up each resource id through the given ButterKnife Finder, casts the view to the field's
 * declared type and stores it straight into the field. Those fields therefore have to stay
 * package-private for this class to compile. unbind sets back to null every field that bind
 * assigned. bind can only succeed after the activity has set its layout, because every lookup here
 * is a required one.
 */
package com.dratelin.successpartner.activites;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dratelin.successpartner.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Generic over T so one binder serves DetailsActivitySP or any subclass of it. It is reached
 * through the ButterKnife.bind(this) call in the activity's onCreate.
 */
public class DetailsActivitySP$$ViewBinder<T extends DetailsActivitySP> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, so it never hands back null. A
    // layout lacking any one of these ids stops bind part way, and the fields after it stay unset.
    view = finder.findRequiredView(source, R.id.support_c_pay_img_view, "field 'supportCPayImageView'");
    // castView throws, naming the field, when the view under the id cannot be cast to the field's
    // declared type. Changing a widget type in the layout therefore needs a matching change to the
    // field's type.
    target.supportCPayImageView = (ImageView) finder.castView(view, R.id.support_c_pay_img_view, "field 'supportCPayImageView'");
    view = finder.findRequiredView(source, R.id.sp_cover, "field 'spCover'");
    target.spCover = (ImageView) finder.castView(view, R.id.sp_cover, "field 'spCover'");
    view = finder.findRequiredView(source, R.id.partner_logo_image, "field 'spLogo'");
    target.spLogo = (ImageView) finder.castView(view, R.id.partner_logo_image, "field 'spLogo'");
    view = finder.findRequiredView(source, R.id.partner_type, "field 'spType'");
    target.spType = (TextView) finder.castView(view, R.id.partner_type, "field 'spType'");
    view = finder.findRequiredView(source, R.id.partner_name, "field 'spName'");
    target.spName = (TextView) finder.castView(view, R.id.partner_name, "field 'spName'");
    // The five tab panels are stored as plain View without a cast, because the activity only
    // switches their visibility. Their container type in the layout can change without touching
    // this class.
    view = finder.findRequiredView(source, R.id.tab_products, "field 'productsTab'");
    target.productsTab = view;
    view = finder.findRequiredView(source, R.id.tab0, "field 'offersTab'");
    target.offersTab = view;
    view = finder.findRequiredView(source, R.id.tab1, "field 'usageTab'");
    target.usageTab = view;
    view = finder.findRequiredView(source, R.id.tab2, "field 'infoTab'");
    target.infoTab = view;
    view = finder.findRequiredView(source, R.id.tab3, "field 'branchesTab'");
    target.branchesTab = view;
    view = finder.findRequiredView(source, R.id.recycler_view_partner_products, "field 'productsRecyclerView'");
    target.productsRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view_partner_products, "field 'productsRecyclerView'");
    view = finder.findRequiredView(source, R.id.recycler_view_list_partner_offers, "field 'partnerOfferList'");
    target.partnerOfferList = (RecyclerView) finder.castView(view, R.id.recycler_view_list_partner_offers, "field 'partnerOfferList'");
    view = finder.findRequiredView(source, R.id.use_age_content, "field 'usageContent'");
    target.usageContent = (AppCompatTextView) finder.castView(view, R.id.use_age_content, "field 'usageContent'");
    view = finder.findRequiredView(source, R.id.partner_info_name, "field 'partnerInfoName'");
    target.partnerInfoName = (AppCompatTextView) finder.castView(view, R.id.partner_info_name, "field 'partnerInfoName'");
    view = finder.findRequiredView(source, R.id.partner_info_name_description, "field 'partnerInfoNameDescription'");
    target.partnerInfoNameDescription = (AppCompatTextView) finder.castView(view, R.id.partner_info_name_description, "field 'partnerInfoNameDescription'");
    view = finder.findRequiredView(source, R.id.phone_info, "field 'phoneInfo'");
    target.phoneInfo = (LinearLayout) finder.castView(view, R.id.phone_info, "field 'phoneInfo'");
    view = finder.findRequiredView(source, R.id.email_info, "field 'emailInfo'");
    target.emailInfo = (LinearLayout) finder.castView(view, R.id.email_info, "field 'emailInfo'");
    view = finder.findRequiredView(source, R.id.link_info, "field 'linkInfo'");
    target.linkInfo = (LinearLayout) finder.castView(view, R.id.link_info, "field 'linkInfo'");
    view = finder.findRequiredView(source, R.id.web_site_link, "field 'webSiteLink'");
    target.webSiteLink = (LinearLayout) finder.castView(view, R.id.web_site_link, "field 'webSiteLink'");
    view = finder.findRequiredView(source, R.id.recycler_view_list_partner_branches, "field 'partnerBranchesList'");
    target.partnerBranchesList = (RecyclerView) finder.castView(view, R.id.recycler_view_list_partner_branches, "field 'partnerBranchesList'");
    view = finder.findRequiredView(source, R.id.error_data_found, "field 'errorDataFound'");
    target.errorDataFound = (AppCompatTextView) finder.castView(view, R.id.error_data_found, "field 'errorDataFound'");
    view = finder.findRequiredView(source, R.id.usage_text, "field 'usageText'");
    target.usageText = (AppCompatTextView) finder.castView(view, R.id.usage_text, "field 'usageText'");
    view = finder.findRequiredView(source, R.id.usage_email, "field 'usageEmailLinearLayout'");
    target.usageEmailLinearLayout = (LinearLayout) finder.castView(view, R.id.usage_email, "field 'usageEmailLinearLayout'");
    view = finder.findRequiredView(source, R.id.usage_phone_info, "field 'usagePhoneInfoLinearLayout'");
    target.usagePhoneInfoLinearLayout = (LinearLayout) finder.castView(view, R.id.usage_phone_info, "field 'usagePhoneInfoLinearLayout'");
    // The TabLayout is bound with no tabs. The activity adds them in code after binding.
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = (TabLayout) finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.total_cl, "field 'totalConstraintLayout'");
    target.totalConstraintLayout = (ConstraintLayout) finder.castView(view, R.id.total_cl, "field 'totalConstraintLayout'");
    view = finder.findRequiredView(source, R.id.view_cart_button, "field 'viewCartButton'");
    target.viewCartButton = (Button) finder.castView(view, R.id.view_cart_button, "field 'viewCartButton'");
    view = finder.findRequiredView(source, R.id.total_products_number_txt_view, "field 'totalProductsNumber'");
    target.totalProductsNumber = (AppCompatTextView) finder.castView(view, R.id.total_products_number_txt_view, "field 'totalProductsNumber'");
    view = finder.findRequiredView(source, R.id.total_amount_value_txt_view, "field 'totalAmount'");
    target.totalAmount = (AppCompatTextView) finder.castView(view, R.id.total_amount_value_txt_view, "field 'totalAmount'");
  }

  /**
   * Mirrors bind field for field: it nulls the same 29 references so the activity no longer holds
   * the released view tree. A field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.supportCPayImageView = null;
    target.spCover = null;
    target.spLogo = null;
    target.spType = null;
    target.spName = null;
    target.productsTab = null;
    target.offersTab = null;
    target.usageTab = null;
    target.infoTab = null;
    target.branchesTab = null;
    target.productsRecyclerView = null;
    target.partnerOfferList = null;
    target.usageContent = null;
    target.partnerInfoName = null;
    target.partnerInfoNameDescription = null;
    target.phoneInfo = null;
    target.emailInfo = null;
    target.linkInfo = null;
    target.webSiteLink = null;
    target.partnerBranchesList = null;
    target.errorDataFound = null;
    target.usageText = null;
    target.usageEmailLinearLayout = null;
    target.usagePhoneInfoLinearLayout = null;
    target.tabLayout = null;
    target.totalConstraintLayout = null;
    target.viewCartButton = null;
    target.totalProductsNumber = null;
    target.totalAmount = null;
  }
}
