/*
 * Wires the row views of a partner list item into the fields of
 * FavoritesPartnersAdapter.ViewHolder and later releases them. ButterKnife.bind, called from the
 * holder's constructor, finds this class by its name and calls bind with the row's root view as
 * source, while unbind drops each field reference again. Fields are assigned directly, so the
 * holder's fields must stay non-private and this class must stay in the holder's package.
 */
package com.dratelin.successpartner.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dratelin.successpartner.R;

/**
 * The type bound lets T be any holder subtype while still giving access to the eleven fields
 * assigned below.
 */
public class FavoritesPartnersAdapter$ViewHolder$$ViewBinder<T extends com.dratelin.successpartner.adapter.FavoritesPartnersAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_view_row_success_partners_partner_cover, "field 'imageViewPartnerCover'");
    target.imageViewPartnerCover = finder.castView(view, R.id.image_view_row_success_partners_partner_cover, "field 'imageViewPartnerCover'");
    view = finder.findRequiredView(source, R.id.image_view_row_success_partners_partner_disabled_cover, "field 'imageViewPartnerDisabledCover'");
    target.imageViewPartnerDisabledCover = finder.castView(view, R.id.image_view_row_success_partners_partner_disabled_cover, "field 'imageViewPartnerDisabledCover'");
    view = finder.findRequiredView(source, R.id.text_view_row_success_partners_partner_name, "field 'textViewPartnerName'");
    target.textViewPartnerName = finder.castView(view, R.id.text_view_row_success_partners_partner_name, "field 'textViewPartnerName'");
    view = finder.findRequiredView(source, R.id.text_view_row_success_partners_partner_description, "field 'textViewPartnerDescription'");
    target.textViewPartnerDescription = finder.castView(view, R.id.text_view_row_success_partners_partner_description, "field 'textViewPartnerDescription'");
    view = finder.findRequiredView(source, R.id.partner_type, "field 'partner_type'");
    target.partner_type = finder.castView(view, R.id.partner_type, "field 'partner_type'");
    view = finder.findRequiredView(source, R.id.partner_level, "field 'partner_level'");
    target.partner_level = finder.castView(view, R.id.partner_level, "field 'partner_level'");
    view = finder.findRequiredView(source, R.id.shadow_ll, "field 'shadowLayout'");
    target.shadowLayout = finder.castView(view, R.id.shadow_ll, "field 'shadowLayout'");
    view = finder.findRequiredView(source, R.id.shimmer_view_container, "field 'container'");
    target.container = finder.castView(view, R.id.shimmer_view_container, "field 'container'");
    view = finder.findRequiredView(source, R.id.image_view_favourites, "field 'imageViewFavourites'");
    target.imageViewFavourites = finder.castView(view, R.id.image_view_favourites, "field 'imageViewFavourites'");
    view = finder.findRequiredView(source, R.id.image_view_level_background, "field 'imageViewLevelBackground'");
    target.imageViewLevelBackground = finder.castView(view, R.id.image_view_level_background, "field 'imageViewLevelBackground'");
    view = finder.findRequiredView(source, R.id.frame_layout_level, "field 'frameLayoutLevel'");
    target.frameLayoutLevel = finder.castView(view, R.id.frame_layout_level, "field 'frameLayoutLevel'");
  }

  /**
   * Resets exactly the eleven fields set in bind, so a field added to one method needs the
   * matching line in the other.
   */
  @Override
  public void unbind(T target) {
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
