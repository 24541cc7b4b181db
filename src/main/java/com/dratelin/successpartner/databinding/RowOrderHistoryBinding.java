/*
 * Base of the data binding for one order-history row. It exposes the row's views as final public
 * fields and declares four nullable bindable variables. A concrete subclass implements their
 * abstract setters and writes the values into the views.
 */
package com.dratelin.successpartner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dratelin.successpartner.data.prefs.Prefs;
import com.dratelin.successpartner.handlers.OrderHistoryHandler;
import com.dratelin.successpartner.models.Order;

/**
 * Holds the views and variables of one order-history row. RowOrderHistoryBindingImpl implements
 * the setters and binds the order; rows are inflated through DataBindingUtil.inflate.
 */
public abstract class RowOrderHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final AppCompatTextView rowOrderHistoryAmountTextView;

  @NonNull
  public final AppCompatTextView rowOrderHistoryDate;

  @NonNull
  public final AppCompatTextView rowOrderHistoryDetailsTextView;

  @NonNull
  public final AppCompatTextView rowOrderHistoryId;

  @NonNull
  public final AppCompatTextView rowOrderHistoryName;

  @NonNull
  public final AppCompatTextView rowOrderHistoryQuantityNameTextView;

  @NonNull
  public final AppCompatTextView rowOrderHistoryQuantityValueTextView;

  @NonNull
  public final AppCompatTextView rowOrderHistoryStatusTextView;

  @NonNull
  public final View view;

  /**
   * Boxed Integer so the position can be null, which a primitive int cannot.
   */
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected Prefs mPrefs;

  @Bindable
  protected OrderHistoryHandler mHandler;

  @Bindable
  protected Order mOrder;

  /**
   * The view arguments come in this order because the subclass fills them from fixed slots of its
   * bindings array.
   */
  protected RowOrderHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5,
      AppCompatTextView rowOrderHistoryAmountTextView, AppCompatTextView rowOrderHistoryDate,
      AppCompatTextView rowOrderHistoryDetailsTextView, AppCompatTextView rowOrderHistoryId,
      AppCompatTextView rowOrderHistoryName, AppCompatTextView rowOrderHistoryQuantityNameTextView,
      AppCompatTextView rowOrderHistoryQuantityValueTextView,
      AppCompatTextView rowOrderHistoryStatusTextView, View view) {
    // _localFieldCount is passed straight to the base class, which uses it for the number of
    // observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view is assigned once here; the fields are final, so a binding keeps the same views for
    // its whole life.
    this.constraintLayout4 = constraintLayout4;
    this.constraintLayout5 = constraintLayout5;
    this.rowOrderHistoryAmountTextView = rowOrderHistoryAmountTextView;
    this.rowOrderHistoryDate = rowOrderHistoryDate;
    this.rowOrderHistoryDetailsTextView = rowOrderHistoryDetailsTextView;
    this.rowOrderHistoryId = rowOrderHistoryId;
    this.rowOrderHistoryName = rowOrderHistoryName;
    this.rowOrderHistoryQuantityNameTextView = rowOrderHistoryQuantityNameTextView;
    this.rowOrderHistoryQuantityValueTextView = rowOrderHistoryQuantityValueTextView;
    this.rowOrderHistoryStatusTextView = rowOrderHistoryStatusTextView;
    this.view = view;
  }

  /**
   * Every setter takes null, matching the nullable fields it fills.
   */
  public abstract void setPosition(@Nullable Integer position);

  public abstract void setPrefs(@Nullable Prefs prefs);

  public abstract void setHandler(@Nullable OrderHistoryHandler handler);

  public abstract void setOrder(@Nullable Order order);
}
