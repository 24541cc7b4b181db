/*
 * Binds the eight cart-screen views into CartActivity's fields by resource id, and clears them
 * again on unbind. For each field, bind calls findRequiredView, which in ButterKnife throws when
 * the id is not found in the source. castView then casts the view to the field's type. The quoted
 * "field '…'" string names the field in either error. The assignments are direct, so every target
 * field must stay visible to this class from the same package.
 */
package com.dratelin.successpartner.activites;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dratelin.successpartner.R;
import com.google.android.material.button.MaterialButton;

public class CartActivity$$ViewBinder<T extends CartActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.cartRecyclerView = (RecyclerView) finder.castView(
        (View) finder.findRequiredView(source, R.id.recycler_view_cart, "field 'cartRecyclerView'"),
        R.id.recycler_view_cart, "field 'cartRecyclerView'");
    target.totalConstraintLayout = (ConstraintLayout) finder.castView(
        (View) finder.findRequiredView(source, R.id.total_constraint_layout, "field 'totalConstraintLayout'"),
        R.id.total_constraint_layout, "field 'totalConstraintLayout'");
    target.totalProductsNumber = (AppCompatTextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.total_products_number_txt_view, "field 'totalProductsNumber'"),
        R.id.total_products_number_txt_view, "field 'totalProductsNumber'");
    target.totalAmount = (AppCompatTextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.total_amount_value_txt_view, "field 'totalAmount'"),
        R.id.total_amount_value_txt_view, "field 'totalAmount'");
    target.partnerNameTextView = (AppCompatTextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.partner_name_text_view, "field 'partnerNameTextView'"),
        R.id.partner_name_text_view, "field 'partnerNameTextView'");
    target.continueButton = (MaterialButton) finder.castView(
        (View) finder.findRequiredView(source, R.id.continue_button_cart, "field 'continueButton'"),
        R.id.continue_button_cart, "field 'continueButton'");
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.cart_toolbar, "field 'toolbar'"), R.id.cart_toolbar, "field 'toolbar'");
    // The empty-cart panel is the only view here bound to an id that does not follow the field's
    // name, so renaming that layout id means changing both strings and both id uses on this line.
    target.clCartEmpty = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.constraintLayout6, "field 'clCartEmpty'"), R.id.constraintLayout6, "field 'clCartEmpty'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the eight fields bind assigned, so the activity keeps no view references after
    // unbinding; a field added to bind needs a matching line here.
    target.cartRecyclerView = null;
    target.totalConstraintLayout = null;
    target.totalProductsNumber = null;
    target.totalAmount = null;
    target.partnerNameTextView = null;
    target.continueButton = null;
    target.toolbar = null;
    target.clCartEmpty = null;
  }
}
