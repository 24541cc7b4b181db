/*
 * Declares the binding type for the row_order_history_product layout. It holds the amount and name
 * text views, the bindable position and partnerProduct values, and static factories that inflate
 * or bind that layout. Subclasses implement the two setters and decide how each value reaches the
 * views.
 */
package com.dratelin.successpartner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.successpartner.R;
import com.dratelin.successpartner.models.PartnerProduct;

/**
 * The view fields are final and set once in the constructor, so callers can read them directly
 * after inflating or binding.
 */
public abstract class RowOrderHistoryProductBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView rowOrderHistoryAmountTextView;

  @NonNull
  public final AppCompatTextView rowOrderHistoryName;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected PartnerProduct mPartnerProduct;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The two views arrive
   * already located by the subclass.
   */
  protected RowOrderHistoryProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView rowOrderHistoryAmountTextView, AppCompatTextView rowOrderHistoryName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowOrderHistoryAmountTextView = rowOrderHistoryAmountTextView;
    this.rowOrderHistoryName = rowOrderHistoryName;
  }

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
  public static RowOrderHistoryProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RowOrderHistoryProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowOrderHistoryProductBinding>inflateInternal(inflater, R.layout.row_order_history_product, root, attachToRoot, component);
  }

  @NonNull
  public static RowOrderHistoryProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RowOrderHistoryProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the row is inflated without parent layout params
    // and returned detached.
    return ViewDataBinding.<RowOrderHistoryProductBinding>inflateInternal(inflater, R.layout.row_order_history_product, null, false, component);
  }

  public static RowOrderHistoryProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static RowOrderHistoryProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a row_order_history_product layout. The layout id tells the
    // library which binding to build for it.
    return (RowOrderHistoryProductBinding)bind(component, view, R.layout.row_order_history_product);
  }
}
