package com.dratelin.successpartner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.successpartner.R;

/**
 * Holds one category chip: its own index, the selected index, the label and the icon url. The
 * subclass styles the chip as selected when the two indices match.
 */
public abstract class RowCategoryFilterBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView rowCategoryImgView;

  @Bindable
  protected int mCurrentPosition;

  @Bindable
  protected int mSelectedPosition;

  @Bindable
  protected String mText;

  @Bindable
  protected String mImgUrl;

  protected RowCategoryFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView rowCategoryImgView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowCategoryImgView = rowCategoryImgView;
  }

  public abstract void setCurrentPosition(int currentPosition);

  public int getCurrentPosition() {
    return mCurrentPosition;
  }

  public abstract void setSelectedPosition(int selectedPosition);

  public int getSelectedPosition() {
    return mSelectedPosition;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  public abstract void setImgUrl(@Nullable String imgUrl);

  @Nullable
  public String getImgUrl() {
    return mImgUrl;
  }

  /**
   * Uses the default binding component. The icon goes through BindingAdapters, so that component
   * must be set, or construction fails.
   */
  @NonNull
  public static RowCategoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RowCategoryFilterBinding>inflateInternal(inflater, R.layout.row_category_filter, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
