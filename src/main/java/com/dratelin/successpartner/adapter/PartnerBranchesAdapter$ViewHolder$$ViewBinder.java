/*
 * Looks up the five views of a branch row by resource id and stores them in the fields of a
 * PartnerBranchesAdapter.ViewHolder, then clears those fields again on unbind. Binding runs when
 * the holder's constructor calls ButterKnife.bind, so every field is set before that constructor
 * registers its click listener on the card.
 */
package com.dratelin.successpartner.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.dratelin.successpartner.R;

public class PartnerBranchesAdapter$ViewHolder$$ViewBinder<T extends PartnerBranchesAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup goes through findRequiredView, which fails with the quoted field description
    // when the id is absent from the inflated row, and castView then casts to the field's type;
    // renaming, removing or retyping one of these ids in the row layout breaks every row as it is
    // created.
    target.textViewPartnerOffersName = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.text_view_row_success_partners_details_offer_title, "field 'textViewPartnerOffersName'"), R.id.text_view_row_success_partners_details_offer_title, "field 'textViewPartnerOffersName'");
    target.textViewPartnerOfferDetails = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.text_view_row_success_partners_details_offer_description, "field 'textViewPartnerOfferDetails'"), R.id.text_view_row_success_partners_details_offer_description, "field 'textViewPartnerOfferDetails'");
    target.redeemButton = (AppCompatButton) finder.castView((View) finder.findRequiredView(source, R.id.button_row_success_partners_details_offer_redeem, "field 'redeemButton'"), R.id.button_row_success_partners_details_offer_redeem, "field 'redeemButton'");
    target.branchCardView = (CardView) finder.castView((View) finder.findRequiredView(source, R.id.branch_card_view, "field 'branchCardView'"), R.id.branch_card_view, "field 'branchCardView'");
    target.rightArrow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.right_arrow, "field 'rightArrow'"), R.id.right_arrow, "field 'rightArrow'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the row views be released while the holder object lives on; any code
    // that reads these fields after unbind gets null.
    target.textViewPartnerOffersName = null;
    target.textViewPartnerOfferDetails = null;
    target.redeemButton = null;
    target.branchCardView = null;
    target.rightArrow = null;
  }
}
