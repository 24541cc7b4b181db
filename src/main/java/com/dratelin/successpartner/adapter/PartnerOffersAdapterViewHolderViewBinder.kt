/*
 * Fills every view field of PartnerOffersAdapter.ViewHolder from a row view by id, and clears them
 * all again on unbind. ButterKnife.bind in the view holder's init reaches bind here. Each lookup
 * is required, so a row layout missing any of the thirteen ids fails when the holder is created
 * rather than at a later !! access in the adapter.
 */
package com.dratelin.successpartner.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView

import butterknife.ButterKnife

import com.dratelin.successpartner.R
import com.google.android.material.card.MaterialCardView

// ButterKnife finds this binder by the name of the view holder class plus "$$ViewBinder"
class `PartnerOffersAdapter$ViewHolder$$ViewBinder`<T : PartnerOffersAdapter.ViewHolder> : ButterKnife.ViewBinder<T> {
    /**
     * source is the item view passed to ButterKnife.bind. findRequiredView looks up the id and
     * reports the quoted field name if the view is absent. castView then checks the view's type
     * and names the same field if the class differs.
     */
    override fun bind(finder: ButterKnife.Finder, target: T, source: Any) {
        target.textViewPartnerOffersName = finder.castView(finder.findRequiredView(source, R.id.text_view_row_success_partners_details_offer_title, "field 'textViewPartnerOffersName'") as View, R.id.text_view_row_success_partners_details_offer_title, "field 'textViewPartnerOffersName'") as AppCompatTextView
        target.tvInspirePlusCostPoints = finder.castView(finder.findRequiredView(source, R.id.tv_inspire_plus_cost_points, "field 'tvInspirePlusCostPoints'") as View, R.id.tv_inspire_plus_cost_points, "field 'tvInspirePlusCostPoints'") as TextView
        target.cvInspirePlusCostPoints = finder.castView(finder.findRequiredView(source, R.id.cv_inspire_plus_cost_points, "field 'cvInspirePlusCostPoints'") as View, R.id.cv_inspire_plus_cost_points, "field 'cvInspirePlusCostPoints'") as MaterialCardView
        target.textViewPartnerOfferDetails = finder.castView(finder.findRequiredView(source, R.id.text_view_row_success_partners_details_offer_description, "field 'textViewPartnerOfferDetails'") as View, R.id.text_view_row_success_partners_details_offer_description, "field 'textViewPartnerOfferDetails'") as AppCompatTextView
        target.redeemButton = finder.castView(finder.findRequiredView(source, R.id.button_row_success_partners_details_offer_redeem, "field 'redeemButton'") as View, R.id.button_row_success_partners_details_offer_redeem, "field 'redeemButton'") as AppCompatButton
        target.offerLimitLabel = finder.castView(finder.findRequiredView(source, R.id.text_view_row_success_partners_details_offer_limit, "field 'offerLimitLabel'") as View, R.id.text_view_row_success_partners_details_offer_limit, "field 'offerLimitLabel'") as AppCompatTextView
        target.mainRow = finder.castView(finder.findRequiredView(source, R.id.main_row, "field 'mainRow'") as View, R.id.main_row, "field 'mainRow'") as LinearLayout
        // frameLayout is bound to frameLayoutHint, the frame that transactionStatus shows or hides
        // in onBindViewHolder.
        target.frameLayout = finder.castView(finder.findRequiredView(source, R.id.frameLayoutHint, "field 'frameLayout'") as View, R.id.frameLayoutHint, "field 'frameLayout'") as FrameLayout
        target.cardTransactionStatusMessage = finder.castView(finder.findRequiredView(source, R.id.cardTransactionStatusMessage, "field 'cardTransactionStatusMessage'") as View, R.id.cardTransactionStatusMessage, "field 'cardTransactionStatusMessage'") as CardView
        target.transactionStatusTitle = finder.castView(finder.findRequiredView(source, R.id.TransactionStatusTitle, "field 'transactionStatusTitle'") as View, R.id.TransactionStatusTitle, "field 'transactionStatusTitle'") as TextView
        target.msgTransactionMessage = finder.castView(finder.findRequiredView(source, R.id.msgTransactionMessage, "field 'msgTransactionMessage'") as View, R.id.msgTransactionMessage, "field 'msgTransactionMessage'") as TextView
        target.viewCodeBtn = finder.castView(finder.findRequiredView(source, R.id.button_row_success_partners_view_code, "field 'viewCodeBtn'") as View, R.id.button_row_success_partners_view_code, "field 'viewCodeBtn'") as AppCompatButton
        // progressBar comes from progress_bar_offers, which redeemOffer shows while the unlock
        // request is running.
        target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar_offers, "field 'progressBar'") as View, R.id.progress_bar_offers, "field 'progressBar'") as ProgressBar
    }

    /**
     * Sets every field back to null. After this, any !! access in the adapter through this holder
     * throws NullPointerException.
     */
    override fun unbind(target: T) {
        target.textViewPartnerOffersName = null
        target.tvInspirePlusCostPoints = null
        target.cvInspirePlusCostPoints = null
        target.textViewPartnerOfferDetails = null
        target.redeemButton = null
        target.offerLimitLabel = null
        target.mainRow = null
        target.frameLayout = null
        target.cardTransactionStatusMessage = null
        target.transactionStatusTitle = null
        target.msgTransactionMessage = null
        target.viewCodeBtn = null
        target.progressBar = null

    }
}
