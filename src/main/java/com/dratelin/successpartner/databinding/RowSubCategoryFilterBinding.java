package com.dratelin.successpartner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.successpartner.R;

/**
 * Holds one filter chip row. Its state is the chip's own index, the selected index and the label.
 * The subclass styles the chip as selected when the two indices match.
 */
public abstract class RowSubCategoryFilterBinding extends ViewDataBinding {
  /**
   * A primitive int, so this starts at 0 until it is set. With both positions unset, the row
   * counts as selected.
   */
  @Bindable
  protected int mSelectedPosition;

  @Bindable
  protected int mCurrentPosition;

  @Bindable
  protected String mText;

  /**
   * Declares no view fields. The only bound views are private to the subclass.
   */
  protected RowSubCategoryFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass compares this with currentPosition. It rebinds whenever either one changes.
   */
  public abstract void setSelectedPosition(int selectedPosition);

  public int getSelectedPosition() {
    return mSelectedPosition;
  }

  public abstract void setCurrentPosition(int currentPosition);

  public int getCurrentPosition() {
    return mCurrentPosition;
  }

  /**
   * A null text is passed to the text view unchanged.
   */
  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  /**
   * Relies on the default binding component. The filter row uses no component adapters, so a null
   * default is accepted.
   */
  @NonNull
  public static RowSubCategoryFilterBinding inflate(@NonNull LayoutInflater inflater,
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
  public static RowSubCategoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates row_sub_category_filter. When attachToRoot is true, the row is added to root.
    return ViewDataBinding.<RowSubCategoryFilterBinding>inflateInternal(inflater, R.layout.row_sub_category_filter, root, attachToRoot, component);
  }

  @NonNull
  public static RowSubCategoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static RowSubCategoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowSubCategoryFilterBinding>inflateInternal(inflater, R.layout.row_sub_category_filter, null, false, component);
  }

  /**
   * The view must have been inflated from row_sub_category_filter, or the cast in the two-argument
   * overload fails.
   */
  @NonNull
  public static RowSubCategoryFilterBinding bind(@NonNull View view) {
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
  public static RowSubCategoryFilterBinding bind(@NonNull View view, @Nullable Object component) {
    return (RowSubCategoryFilterBinding)bind(component, view, R.layout.row_sub_category_filter);
  }
}
