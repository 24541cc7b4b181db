/*
 * Looks up the thirteen views that UsersCard uses in its inflated layout and assigns them to the
 * fragment's fields, then clears those fields on unbind.
 */
package com.dratelin.successpartner.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import at.grabner.circleprogress.CircleProgressView;

import butterknife.ButterKnife;

import com.dratelin.successpartner.R;

public class UsersCard$$ViewBinder<T extends UsersCard> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // studentCard is the ImageView that generateQRCode fills with the QR bitmap of the card
        // number.
        view = finder.findRequiredView(source, R.id.student_card_img, "field 'studentCard'");
        target.studentCard = finder.castView(view, R.id.student_card_img, "field 'studentCard'");
        // noCardText is shown only by showErrorText, which also sets its text to the cstate
        // string.
        view = finder.findRequiredView(source, R.id.no_card, "field 'noCardText'");
        target.noCardText = finder.castView(view, R.id.no_card, "field 'noCardText'");
        // shadowLayout, cardNumberLayout and progressBarScore are hidden by showErrorNoCard and
        // shown again by showCardInfo.
        view = finder.findRequiredView(source, R.id.shadow_layout, "field 'shadowLayout'");
        target.shadowLayout = finder.castView(view, R.id.shadow_layout, "field 'shadowLayout'");
        view = finder.findRequiredView(source, R.id.user_score, "field 'user_score'");
        target.user_score = finder.castView(view, R.id.user_score, "field 'user_score'");
        // textViewColorLevel gets the inspire title followed by the class title from the server.
        view = finder.findRequiredView(source, R.id.text_view_fragment_user_card_color_level, "field 'textViewColorLevel'");
        target.textViewColorLevel = finder.castView(view, R.id.text_view_fragment_user_card_color_level, "field 'textViewColorLevel'");
        // progressBarScore is a CircleProgressView; showTheValues sets it to 35, 70 or 100
        // depending on the card class.
        view = finder.findRequiredView(source, R.id.progress_bar_score, "field 'progressBarScore'");
        target.progressBarScore = finder.castView(view, R.id.progress_bar_score, "field 'progressBarScore'");
        // imageViewCardBackground gets a green, yellow or blue background drawable.
        // showErrorNoCard hides it, and showCardInfo does not show it again.
        view = finder.findRequiredView(source, R.id.image_view_card_background, "field 'imageViewCardBackground'");
        target.imageViewCardBackground = finder.castView(view, R.id.image_view_card_background, "field 'imageViewCardBackground'");
        // imageViewCardBadge is hidden only by showErrorNoCard and is never made visible in
        // UsersCard.
        view = finder.findRequiredView(source, R.id.image_view_card_badge, "field 'imageViewCardBadge'");
        target.imageViewCardBadge = finder.castView(view, R.id.image_view_card_badge, "field 'imageViewCardBadge'");
        view = finder.findRequiredView(source, R.id.text_view_card_num_value, "field 'textViewCardNumValue'");
        target.textViewCardNumValue = finder.castView(view, R.id.text_view_card_num_value, "field 'textViewCardNumValue'");
        view = finder.findRequiredView(source, R.id.frame_layout_card_number, "field 'cardNumberLayout'");
        target.cardNumberLayout = finder.castView(view, R.id.frame_layout_card_number, "field 'cardNumberLayout'");
        view = finder.findRequiredView(source, R.id.linear_layout_no_card_error, "field 'linearLayoutNoCardError'");
        target.linearLayoutNoCardError = finder.castView(view, R.id.linear_layout_no_card_error, "field 'linearLayoutNoCardError'");
        // The layout id is linearLayout but the field is scoreLinearLayout; it is the score block
        // that showErrorNoCard hides.
        view = finder.findRequiredView(source, R.id.linearLayout, "field 'scoreLinearLayout'");
        target.scoreLinearLayout = finder.castView(view, R.id.linearLayout, "field 'scoreLinearLayout'");
        // progressBar is the loading spinner, not the score ring above.
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    }

    @Override
    public void unbind(T target) {
        // Each of the thirteen fields bound above is set to null, so any code that runs after
        // onDestroyView must not touch these views.
        target.studentCard = null;
        target.noCardText = null;
        target.shadowLayout = null;
        target.user_score = null;
        target.textViewColorLevel = null;
        target.progressBarScore = null;
        target.imageViewCardBackground = null;
        target.imageViewCardBadge = null;
        target.textViewCardNumValue = null;
        target.cardNumberLayout = null;
        target.linearLayoutNoCardError = null;
        target.scoreLinearLayout = null;
        target.progressBar = null;
    }
}
