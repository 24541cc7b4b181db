/*
 * Fills and clears the view fields of a SuccessPartnersAdsAdapter row holder for ButterKnife. bind
 * looks up each of eleven views in the inflated row by resource id, casts it to the field's
 * declared type and stores it on the holder. unbind sets the same eleven fields back to null. The
 * holder's constructor calls ButterKnife.bind, which resolves this class from the holder's class
 * name. That call therefore sets every field before the constructor starts the shimmer and before
 * onBindViewHolder reads any of them.
 */
package com.dratelin.successpartner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.dratelin.successpartner.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * The type parameter lets one binder serve the holder class or any subclass of it, since it only
 * writes fields declared on SuccessPartnersAdsAdapter.ViewHolder.
 */
public class SuccessPartnersAdsAdapter$ViewHolder$$ViewBinder<T extends SuccessPartnersAdsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws an exception naming the quoted field when the id is absent from the
    // row, and castView throws the same way when the found view is not of the cast type. A layout
    // change therefore shows up when the holder is built, not later as a null field.
    target.imageViewPartnerCover = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_view_row_success_partners_partner_cover, "field 'imageViewPartnerCover'"), R.id.image_view_row_success_partners_partner_cover, "field 'imageViewPartnerCover'");
    target.imageViewPartnerDisabledCover = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_view_row_success_partners_partner_disabled_cover, "field 'imageViewPartnerDisabledCover'"), R.id.image_view_row_success_partners_partner_disabled_cover, "field 'imageViewPartnerDisabledCover'");
    target.textViewPartnerName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_view_row_success_partners_partner_name, "field 'textViewPartnerName'"), R.id.text_view_row_success_partners_partner_name, "field 'textViewPartnerName'");
    target.textViewPartnerDescription = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_view_row_success_partners_partner_description, "field 'textViewPartnerDescription'"), R.id.text_view_row_success_partners_partner_description, "field 'textViewPartnerDescription'");
    target.partner_type = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.partner_type, "field 'partner_type'"), R.id.partner_type, "field 'partner_type'");
    // The view with this id must be an AppCompatTextView or a subclass of it for the cast to pass.
    target.partner_level = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.partner_level, "field 'partner_level'"), R.id.partner_level, "field 'partner_level'");
    target.shadowLayout = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.shadow_ll, "field 'shadowLayout'"), R.id.shadow_ll, "field 'shadowLayout'");
    // container is the shimmer wrapper that the holder's constructor starts right after binding.
    target.container = (ShimmerFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.shimmer_view_container, "field 'container'"), R.id.shimmer_view_container, "field 'container'");
    // Both level views are cast to ConstraintLayout whatever their field names say, so the layout
    // must declare these ids on ConstraintLayout elements.
    target.imageViewLevelBackground = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.image_view_level_background, "field 'imageViewLevelBackground'"), R.id.image_view_level_background, "field 'imageViewLevelBackground'");
    target.frameLayoutLevel = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.frame_layout_level, "field 'frameLayoutLevel'"), R.id.frame_layout_level, "field 'frameLayoutLevel'");
    target.textViewOfferTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_view_row_success_partners_offer_title, "field 'textViewOfferTitle'"), R.id.text_view_row_success_partners_offer_title, "field 'textViewOfferTitle'");
  }

  @Override
  public void unbind(T target) {
    // Drops each view reference so the holder no longer points into the inflated row. Its fields
    // stay null until bind runs again.
    target.imageViewPartnerCover = null;
    target.imageViewPartnerDisabledCover = null;
    target.textViewPartnerName = null;
    target.textViewPartnerDescription = null;
    target.partner_type = null;
    target.partner_level = null;
    target.shadowLayout = null;
    target.container = null;
    target.imageViewLevelBackground = null;
    target.frameLayoutLevel = null;
    target.textViewOfferTitle = null;
  }
}
