/*
 * Binds the eight summary-screen views into CartSummaryActivity's fields by resource id, and
 * clears them again on unbind. For each view, findRequiredView throws if the id is missing, and
 * castView casts it to the field's type. The "field '…'" text names the field in those errors. The
 * fields are assigned directly, so they must stay reachable from this package.
 */
package com.dratelin.successpartner.activites;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dratelin.successpartner.R;

public class CartSummaryActivity$$ViewBinder<T extends CartSummaryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.cartRecyclerView = (RecyclerView) finder.castView(
        (View) finder.findRequiredView(source, R.id.recycler_view_cart, "field 'cartRecyclerView'"),
        R.id.recycler_view_cart, "field 'cartRecyclerView'");
    target.totalConstraintLayout = (ConstraintLayout) finder.castView(
        (View) finder.findRequiredView(source, R.id.total_constraint_layout, "field 'totalConstraintLayout'"),
        R.id.total_constraint_layout, "field 'totalConstraintLayout'");
    // The tax view is the one field this binder has that the cart screen's binder lacks.
    target.taxAmountTextView = (AppCompatTextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.tax_amount_text_view, "field 'taxAmountTextView'"),
        R.id.tax_amount_text_view, "field 'taxAmountTextView'");
    target.totalProductsNumber = (AppCompatTextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.total_products_number_txt_view, "field 'totalProductsNumber'"),
        R.id.total_products_number_txt_view, "field 'totalProductsNumber'");
    target.totalAmount = (AppCompatTextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.total_amount_value_txt_view, "field 'totalAmount'"),
        R.id.total_amount_value_txt_view, "field 'totalAmount'");
    target.partnerNameTextView = (AppCompatTextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.partner_name_text_view, "field 'partnerNameTextView'"),
        R.id.partner_name_text_view, "field 'partnerNameTextView'");
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.cart_toolbar, "field 'toolbar'"), R.id.cart_toolbar, "field 'toolbar'");
    // The pay button is bound to an id whose name does not match the field, so both id uses and
    // the field string must change together.
    target.payButton = (Button) finder.castView((View) finder.findRequiredView(source, R.id.view_cart_button, "field 'payButton'"), R.id.view_cart_button, "field 'payButton'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same eight fields bind set, so no view stays referenced after unbinding; any
    // field added to bind needs a line here too.
    target.cartRecyclerView = null;
    target.totalConstraintLayout = null;
    target.taxAmountTextView = null;
    target.totalProductsNumber = null;
    target.totalAmount = null;
    target.partnerNameTextView = null;
    target.toolbar = null;
    target.payButton = null;
  }
}
