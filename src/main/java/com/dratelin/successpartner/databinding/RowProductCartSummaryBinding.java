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
 * Holds the views and variables of one cart summary row. The abstract setters are implemented by
 * RowProductCartSummaryBindingImpl, which also decides which variable changes trigger a rebind.
 */
public abstract class RowProductCartSummaryBinding extends ViewDataBinding {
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

  /**
   * Kept as a boxed Integer so that null is a legal value. setVariable passes it through without
   * unboxing.
   */
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected PartnerProduct mPartnerProduct;

  /**
   * The view arguments must come in this order, because the subclass fills them from fixed slots
   * of its bindings array.
   */
  protected RowProductCartSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout2, AppCompatTextView rowProductCartAmountTextView,
      AppCompatTextView rowProductCartDescription, AppCompatImageView rowProductCartImage,
      AppCompatTextView rowProductCartName, AppCompatTextView rowProductCartQuantityTextView) {
    // The third argument is the count of observed local fields. The subclass passes 0, so no
    // observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout2 = constraintLayout2;
    this.rowProductCartAmountTextView = rowProductCartAmountTextView;
    this.rowProductCartDescription = rowProductCartDescription;
    this.rowProductCartImage = rowProductCartImage;
    this.rowProductCartName = rowProductCartName;
    this.rowProductCartQuantityTextView = rowProductCartQuantityTextView;
  }

  /**
   * In the shown subclass, this only stores the value. It raises no dirty flag and does not rebind
   * the row.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  /**
   * Setting the product marks the row dirty and schedules a rebind. The texts and image refresh on
   * the next binding pass, not immediately.
   */
  public abstract void setPartnerProduct(@Nullable PartnerProduct partnerProduct);

  @Nullable
  public PartnerProduct getPartnerProduct() {
    return mPartnerProduct;
  }

  /**
   * Uses the process-wide default binding component. The subclass needs a non-null component that
   * supplies BindingAdapters, or it fails in its constructor.
   */
  @NonNull
  public static RowProductCartSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason. Cast to DataBindingComponent if you want
   * better type-safety.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static RowProductCartSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates row_product_cart_summary and returns its binding. When attachToRoot is true, the
    // row is added to root.
    return ViewDataBinding.<RowProductCartSummaryBinding>inflateInternal(inflater, R.layout.row_product_cart_summary, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so layout params from the XML root are not resolved against a
   * container.
   */
  @NonNull
  public static RowProductCartSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason. Cast to DataBindingComponent if you want
   * better type-safety.
   * @deprecated Use {@link #inflate(LayoutInflater)} with one parameter.
   */
  @Deprecated
  @NonNull
  public static RowProductCartSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowProductCartSummaryBinding>inflateInternal(inflater, R.layout.row_product_cart_summary, null, false, component);
  }

  /**
   * Binds an already inflated view. The view must come from row_product_cart_summary, or the cast
   * in the two-argument overload fails.
   */
  @NonNull
  public static RowProductCartSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason. Cast to DataBindingComponent if you want
   * better type-safety.
   * @deprecated Use {@link #bind(View)} with one parameter.
   */
  @Deprecated
  @NonNull
  public static RowProductCartSummaryBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowProductCartSummaryBinding)bind(component, view, R.layout.row_product_cart_summary);
  }
}
