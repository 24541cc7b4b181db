/*
 * Fills every view field of a NearSPAdapter.ViewHolder from the row layout and later clears those
 * fields. bind finds each resource id under source with findRequiredView, then casts the result
 * with castView; both calls carry a text naming the target field. unbind sets the same eleven
 * fields back to null. The holder's constructor uses container and imageViewFavourites right after
 * ButterKnife.bind, so every lookup here must succeed before that code runs.
 */
package com.dratelin.successpartner.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;

import com.dratelin.successpartner.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * T may be the holder or any subclass of it, since only the declared fields are written.
 */
public class NearSPAdapter$ViewHolder$$ViewBinder<T extends NearSPAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local view is reused for each lookup, and each value is cast to its field's type
    // right after it is found.
    View view;
    // findRequiredView throws when source has no view with the id, and castView throws when the
    // view is not of the field's type. The quoted text names the field in that error, so a layout
    // change fails at bind time rather than as a later null access.
    view = (View) finder.findRequiredView(source, R.id.image_view_row_success_partners_partner_cover, "field 'imageViewPartnerCover'");
    target.imageViewPartnerCover = (ImageView) finder.castView(view, R.id.image_view_row_success_partners_partner_cover, "field 'imageViewPartnerCover'");
    view = (View) finder.findRequiredView(source, R.id.image_view_row_success_partners_partner_disabled_cover, "field 'imageViewPartnerDisabledCover'");
    target.imageViewPartnerDisabledCover = (ImageView) finder.castView(view, R.id.image_view_row_success_partners_partner_disabled_cover, "field 'imageViewPartnerDisabledCover'");
    view = (View) finder.findRequiredView(source, R.id.text_view_row_success_partners_partner_name, "field 'textViewPartnerName'");
    target.textViewPartnerName = (TextView) finder.castView(view, R.id.text_view_row_success_partners_partner_name, "field 'textViewPartnerName'");
    view = (View) finder.findRequiredView(source, R.id.text_view_row_success_partners_partner_description, "field 'textViewPartnerDescription'");
    target.textViewPartnerDescription = (TextView) finder.castView(view, R.id.text_view_row_success_partners_partner_description, "field 'textViewPartnerDescription'");
    view = (View) finder.findRequiredView(source, R.id.partner_type, "field 'partner_type'");
    target.partner_type = (TextView) finder.castView(view, R.id.partner_type, "field 'partner_type'");
    view = (View) finder.findRequiredView(source, R.id.partner_level, "field 'partner_level'");
    // The view at this id must be an AppCompatTextView or a subclass, unlike the plain TextView
    // fields above.
    target.partner_level = (AppCompatTextView) finder.castView(view, R.id.partner_level, "field 'partner_level'");
    view = (View) finder.findRequiredView(source, R.id.shadow_ll, "field 'shadowLayout'");
    // The view at shadow_ll is read as an ImageView, so the layout must declare an ImageView
    // there.
    target.shadowLayout = (ImageView) finder.castView(view, R.id.shadow_ll, "field 'shadowLayout'");
    view = (View) finder.findRequiredView(source, R.id.shimmer_view_container, "field 'container'");
    target.container = (ShimmerFrameLayout) finder.castView(view, R.id.shimmer_view_container, "field 'container'");
    view = (View) finder.findRequiredView(source, R.id.image_view_favourites, "field 'imageViewFavourites'");
    target.imageViewFavourites = (ImageView) finder.castView(view, R.id.image_view_favourites, "field 'imageViewFavourites'");
    view = (View) finder.findRequiredView(source, R.id.image_view_level_background, "field 'imageViewLevelBackground'");
    target.imageViewLevelBackground = (ImageView) finder.castView(view, R.id.image_view_level_background, "field 'imageViewLevelBackground'");
    view = (View) finder.findRequiredView(source, R.id.frame_layout_level, "field 'frameLayoutLevel'");
    target.frameLayoutLevel = (FrameLayout) finder.castView(view, R.id.frame_layout_level, "field 'frameLayoutLevel'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the holder references no views, and any field access before another bind sees
    // null.
    target.imageViewPartnerCover = null;
    target.imageViewPartnerDisabledCover = null;
    target.textViewPartnerName = null;
    target.textViewPartnerDescription = null;
    target.partner_type = null;
    target.partner_level = null;
    target.shadowLayout = null;
    target.container = null;
    target.imageViewFavourites = null;
    target.imageViewLevelBackground = null;
    target.frameLayoutLevel = null;
  }
}
