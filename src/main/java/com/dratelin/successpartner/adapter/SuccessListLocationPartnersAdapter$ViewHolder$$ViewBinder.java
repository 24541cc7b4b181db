/*
 * Binds the eight views of a partner row into a SuccessListLocationPartnersAdapter holder and
 * clears them on unbind: cover and disabled-cover images, name, description, type label, level
 * badge, shadow image and shimmer container. The holder's constructor calls ButterKnife.bind
 * before touching any of them, so these fields are filled before startShimmer runs on container.
 */
package com.dratelin.successpartner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;

import com.dratelin.successpartner.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class SuccessListLocationPartnersAdapter$ViewHolder$$ViewBinder<T extends SuccessListLocationPartnersAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup is required: a missing id, or a view of another class than the field's cast,
    // stops the bind with an error naming the quoted field.
    target.imageViewPartnerCover = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_view_row_success_partners_partner_cover, "field 'imageViewPartnerCover'"), R.id.image_view_row_success_partners_partner_cover, "field 'imageViewPartnerCover'");
    target.imageViewPartnerDisabledCover = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_view_row_success_partners_partner_disabled_cover, "field 'imageViewPartnerDisabledCover'"), R.id.image_view_row_success_partners_partner_disabled_cover, "field 'imageViewPartnerDisabledCover'");
    target.textViewPartnerName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_view_row_success_partners_partner_name, "field 'textViewPartnerName'"), R.id.text_view_row_success_partners_partner_name, "field 'textViewPartnerName'");
    target.textViewPartnerDescription = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_view_row_success_partners_partner_description, "field 'textViewPartnerDescription'"), R.id.text_view_row_success_partners_partner_description, "field 'textViewPartnerDescription'");
    target.partner_type = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.partner_type, "field 'partner_type'"), R.id.partner_type, "field 'partner_type'");
    // partner_level is cast to AppCompatTextView, so the layout view with this id must be that
    // type or a subclass of it.
    target.partner_level = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.partner_level, "field 'partner_level'"), R.id.partner_level, "field 'partner_level'");
    target.shadowLayout = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.shadow_ll, "field 'shadowLayout'"), R.id.shadow_ll, "field 'shadowLayout'");
    // This shimmer container is the view the holder starts animating right after the bind.
    target.container = (ShimmerFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.shimmer_view_container, "field 'container'"), R.id.shimmer_view_container, "field 'container'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the holder drop its references to the row.
    target.imageViewPartnerCover = null;
    target.imageViewPartnerDisabledCover = null;
    target.textViewPartnerName = null;
    target.textViewPartnerDescription = null;
    target.partner_type = null;
    target.partner_level = null;
    target.shadowLayout = null;
    target.container = null;
  }
}
