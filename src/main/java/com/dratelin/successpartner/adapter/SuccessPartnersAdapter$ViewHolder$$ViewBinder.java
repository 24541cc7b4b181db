/*
 * Fills a SuccessPartnersAdapter.ViewHolder's view fields from its row layout, and later empties
 * them again. ButterKnife.bind in the ViewHolder constructor reaches bind with the holder as
 * target and its item view as source. Each lookup pairs a layout id with a text naming the field.
 * unbind sets the same eleven fields back to null.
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
 * T is bounded by SuccessPartnersAdapter.ViewHolder so each assignment can write that holder's
 * package-private view fields directly from this same package.
 */
public class SuccessPartnersAdapter$ViewHolder$$ViewBinder<T extends SuccessPartnersAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView looks each id up under source, and castView casts the result to the field's
     * type. ButterKnife throws when a view is missing or has another type, naming the field from
     * the description text. The row layout must therefore hold all eleven ids with matching view
     * types.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.imageViewPartnerCover = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_view_row_success_partners_partner_cover, "field 'imageViewPartnerCover'"), R.id.image_view_row_success_partners_partner_cover, "field 'imageViewPartnerCover'");
        target.imageViewPartnerDisabledCover = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_view_row_success_partners_partner_disabled_cover, "field 'imageViewPartnerDisabledCover'"), R.id.image_view_row_success_partners_partner_disabled_cover, "field 'imageViewPartnerDisabledCover'");
        target.textViewPartnerName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_view_row_success_partners_partner_name, "field 'textViewPartnerName'"), R.id.text_view_row_success_partners_partner_name, "field 'textViewPartnerName'");
        target.textViewPartnerDescription = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_view_row_success_partners_partner_description, "field 'textViewPartnerDescription'"), R.id.text_view_row_success_partners_partner_description, "field 'textViewPartnerDescription'");
        target.partner_type = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.partner_type, "field 'partner_type'"), R.id.partner_type, "field 'partner_type'");
        target.partner_level = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.partner_level, "field 'partner_level'"), R.id.partner_level, "field 'partner_level'");
        // shadowLayout is found under the id shadow_ll and cast to ImageView, so that view in the
        // layout has to be an ImageView for the cast to succeed.
        target.shadowLayout = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.shadow_ll, "field 'shadowLayout'"), R.id.shadow_ll, "field 'shadowLayout'");
        // container has to be set here, because the ViewHolder constructor calls startShimmer on
        // it right after binding.
        target.container = (ShimmerFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.shimmer_view_container, "field 'container'"), R.id.shimmer_view_container, "field 'container'");
        target.imageViewFavourites = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_view_favourites, "field 'imageViewFavourites'"), R.id.image_view_favourites, "field 'imageViewFavourites'");
        target.imageViewLevelBackground = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.image_view_level_background, "field 'imageViewLevelBackground'"), R.id.image_view_level_background, "field 'imageViewLevelBackground'");
        target.frameLayoutLevel = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.frame_layout_level, "field 'frameLayoutLevel'"), R.id.frame_layout_level, "field 'frameLayoutLevel'");

    }

    /**
     * Clears each field that bind set, so the holder stops referring to the row's views; any view
     * access on the holder afterwards gets null.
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
