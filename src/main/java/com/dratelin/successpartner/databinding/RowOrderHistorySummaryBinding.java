/*
 * Declares the binding type for the row_order_history_summary layout. It holds six views,
 * including an image view and a constraint layout, plus the bindable position and partnerProduct
 * values and static factories that inflate or bind that layout. Subclasses implement the two
 * setters and push the product's fields into the views.
 */
package com.dratelin.successpartner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.successpartner.R;
import com.dratelin.successpartner.models.PartnerProduct;

/**
 * The six view fields are final and assigned once in the constructor, so they can be read straight
 * after inflating or binding.
 */
public abstract class RowOrderHistorySummaryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final AppCompatTextView rowProductCartAmountTextView;

  @NonNull
  public final AppCompatTextView rowProductCartDescription;

  @NonNull
  public final AppCompatImageView rowProductCartImage;

  @NonNull
  public final AppCompatTextView rowProductCartName;

  @NonNull
  public final AppCompatTextView rowProductCartQuantityTextView;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected PartnerProduct mPartnerProduct;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches. The
   * views arrive already located by the subclass, in this parameter order.
   */
  protected RowOrderHistorySummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout2, AppCompatTextView rowProductCartAmountTextView,
      AppCompatTextView rowProductCartDescription, AppCompatImageView rowProductCartImage,
      AppCompatTextView rowProductCartName, AppCompatTextView rowProductCartQuantityTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout2 = constraintLayout2;
    this.rowProductCartAmountTextView = rowProductCartAmountTextView;
    this.rowProductCartDescription = rowProductCartDescription;
    this.rowProductCartImage = rowProductCartImage;
    this.rowProductCartName = rowProductCartName;
    this.rowProductCartQuantityTextView = rowProductCartQuantityTextView;
  }

  /**
   * The matching getters return the fields as the setters last stored them.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setPartnerProduct(@Nullable PartnerProduct partnerProduct);

  @Nullable
  public PartnerProduct getPartnerProduct() {
    return mPartnerProduct;
  }

  @NonNull
  public static RowOrderHistorySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent from DataBindingUtil. The summary row's image
    // adapter is reached through that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RowOrderHistorySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowOrderHistorySummaryBinding>inflateInternal(inflater, R.layout.row_order_history_summary, root, attachToRoot, component);
  }

  @NonNull
  public static RowOrderHistorySummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RowOrderHistorySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the row is inflated without parent layout params
    // and returned detached.
    return ViewDataBinding.<RowOrderHistorySummaryBinding>inflateInternal(inflater, R.layout.row_order_history_summary, null, false, component);
  }

  public static RowOrderHistorySummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static RowOrderHistorySummaryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a row_order_history_summary layout. The layout id selects which
    // binding the library builds.
    return (RowOrderHistorySummaryBinding)bind(component, view, R.layout.row_order_history_summary);
  }
}
