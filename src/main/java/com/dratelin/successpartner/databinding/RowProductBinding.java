/*
 * Gives typed access to the views of the R.layout.row_product row and holds the three values the
 * row is bound to: position, product and click handler. Callers get an instance from inflate or
 * bind, then set the values through the abstract setters, which the subclass implements to update
 * the views. The getters return only what was last set, or null before that. The factories without
 * a component argument pass DataBindingUtil's default component, which the subclass needs to reach
 * its image adapter.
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
import com.dratelin.successpartner.handlers.ProductHandler;
import com.dratelin.successpartner.models.PartnerProduct;

/**
 * Abstract so that the view-update logic lives in the subclass; each view field is final and
 * assigned once in the constructor.
 */
public abstract class RowProductBinding extends ViewDataBinding {
  public final ConstraintLayout clAddToCart;

  public final AppCompatTextView rowProductAddToCartTextView;

  public final AppCompatTextView rowProductAmountTextView;

  public final AppCompatTextView rowProductDescription;

  public final AppCompatImageView rowProductIcon;

  public final AppCompatImageView rowProductImage;

  public final AppCompatTextView rowProductName;

  /**
   * Row index handed back to the handler when the add-to-cart area is tapped; no view displays it.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * Source of every text, image, color and visibility in the row.
   */
  @Bindable
  protected PartnerProduct mPartnerProduct;

  /**
   * May be null; the subclass then ignores taps instead of calling it.
   */
  @Bindable
  protected ProductHandler mHandler;

  /**
   * The subclass passes 0 for _localFieldCount because it tracks no observable fields.
   */
  protected RowProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAddToCart, AppCompatTextView rowProductAddToCartTextView,
      AppCompatTextView rowProductAmountTextView, AppCompatTextView rowProductDescription,
      AppCompatImageView rowProductIcon, AppCompatImageView rowProductImage,
      AppCompatTextView rowProductName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAddToCart = clAddToCart;
    this.rowProductAddToCartTextView = rowProductAddToCartTextView;
    this.rowProductAmountTextView = rowProductAmountTextView;
    this.rowProductDescription = rowProductDescription;
    this.rowProductIcon = rowProductIcon;
    this.rowProductImage = rowProductImage;
    this.rowProductName = rowProductName;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind rather than updating
   * views at once.
   */
  public abstract void setPosition(Integer position);

  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setPartnerProduct(PartnerProduct partnerProduct);

  public PartnerProduct getPartnerProduct() {
    return mPartnerProduct;
  }

  public abstract void setHandler(ProductHandler handler);

  public ProductHandler getHandler() {
    return mHandler;
  }

  /**
   * With attachToRoot true the row is added to root at once, as with LayoutInflater; root may be
   * null only when attachToRoot is false.
   */
  @NonNull
  public static RowProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   **/
  @Deprecated
  @NonNull
  public static RowProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root still provides layout params when attachToRoot is false, so rows sized by their parent
    // should pass it.
    return ViewDataBinding.<RowProductBinding>inflateInternal(inflater, R.layout.row_product, root, attachToRoot, component);
  }

  @NonNull
  public static RowProductBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root has no container layout params until it is added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   **/
  @Deprecated
  @NonNull
  public static RowProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowProductBinding>inflateInternal(inflater, R.layout.row_product, null, false, component);
  }

  @NonNull
  public static RowProductBinding bind(@NonNull View view) {
    // The view is expected to be the root of a row_product layout, as produced by inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   **/
  @Deprecated
  @NonNull
  public static RowProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited bind returns the base ViewDataBinding type.
    return (RowProductBinding)bind(component, view, R.layout.row_product);
  }
}
