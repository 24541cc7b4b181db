/*
 * Gives typed access to the views of the R.layout.row_product_cart row and holds its position,
 * product and CartHandler. The row has three tap targets, add, remove and icon, whose listeners
 * the subclass installs and routes to the handler. Callers obtain an instance with inflate or
 * bind, then call the abstract setters; the getters only return the last stored values. The
 * factories without a component argument pass DataBindingUtil's default component, which the
 * subclass needs to load the product image.
 */
package com.dratelin.successpartner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.successpartner.R;
import com.dratelin.successpartner.handlers.CartHandler;
import com.dratelin.successpartner.models.PartnerProduct;

/**
 * Abstract so the binding logic lives in the subclass; every view field is final and set once by
 * the constructor.
 */
public abstract class RowProductCartBinding extends ViewDataBinding {
  public final AppCompatImageView rowProductCartAdd;

  public final AppCompatTextView rowProductCartAmountTextView;

  public final AppCompatTextView rowProductCartDescription;

  public final AppCompatImageView rowProductCartIcon;

  public final AppCompatImageView rowProductCartImage;

  public final AppCompatTextView rowProductCartName;

  public final AppCompatTextView rowProductCartQuantityTextView;

  public final AppCompatImageView rowProductCartRemove;

  /**
   * Row index reported to the handler with each tap; no view shows it.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * Supplies the name, description, amount, quantity and image shown in the row.
   */
  @Bindable
  protected PartnerProduct mPartnerProduct;

  /**
   * May be null; the subclass then drops taps instead of calling it.
   */
  @Bindable
  protected CartHandler mHandler;

  /**
   * The subclass passes 0 for _localFieldCount because it observes no fields.
   */
  protected RowProductCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView rowProductCartAdd, AppCompatTextView rowProductCartAmountTextView,
      AppCompatTextView rowProductCartDescription, AppCompatImageView rowProductCartIcon,
      AppCompatImageView rowProductCartImage, AppCompatTextView rowProductCartName,
      AppCompatTextView rowProductCartQuantityTextView, AppCompatImageView rowProductCartRemove) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowProductCartAdd = rowProductCartAdd;
    this.rowProductCartAmountTextView = rowProductCartAmountTextView;
    this.rowProductCartDescription = rowProductCartDescription;
    this.rowProductCartIcon = rowProductCartIcon;
    this.rowProductCartImage = rowProductCartImage;
    this.rowProductCartName = rowProductCartName;
    this.rowProductCartQuantityTextView = rowProductCartQuantityTextView;
    this.rowProductCartRemove = rowProductCartRemove;
  }

  /**
   * Implementations store the value and schedule a rebind; the views are not updated inside the
   * call.
   */
  public abstract void setPosition(Integer position);

  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setPartnerProduct(PartnerProduct partnerProduct);

  public PartnerProduct getPartnerProduct() {
    return mPartnerProduct;
  }

  public abstract void setHandler(CartHandler handler);

  public CartHandler getHandler() {
    return mHandler;
  }

  /**
   * With attachToRoot true the row is added to root immediately; root may be null only when
   * attachToRoot is false.
   */
  @NonNull
  public static RowProductCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   **/
  @Deprecated
  @NonNull
  public static RowProductCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout params even when the row is not attached, which matters for rows sized
    // by their list.
    return ViewDataBinding.<RowProductCartBinding>inflateInternal(inflater, R.layout.row_product_cart, root, attachToRoot, component);
  }

  @NonNull
  public static RowProductCartBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root lacks container layout params until added.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   **/
  @Deprecated
  @NonNull
  public static RowProductCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowProductCartBinding>inflateInternal(inflater, R.layout.row_product_cart, null, false, component);
  }

  @NonNull
  public static RowProductCartBinding bind(@NonNull View view) {
    // The view is expected to be the root of a row_product_cart layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   **/
  @Deprecated
  @NonNull
  public static RowProductCartBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base ViewDataBinding returned by the inherited bind.
    return (RowProductCartBinding)bind(component, view, R.layout.row_product_cart);
  }
}
