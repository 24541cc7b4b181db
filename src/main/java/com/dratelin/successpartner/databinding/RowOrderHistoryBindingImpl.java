/*
 * Binds one order-history row. The order's id, date, status text and colour, item count, amount
 * with currency and the partner name go into text views, and a click on the details view is passed
 * to the handler. Each setter stores its variable, sets its bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the lock and refreshes only the
 * views whose inputs changed. Position and handler feed no view and are read only when the details
 * view is clicked.
 */
package com.dratelin.successpartner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelin.successpartner.BR;
import com.dratelin.successpartner.R;

public class RowOrderHistoryBindingImpl extends RowOrderHistoryBinding implements com.dratelin.successpartner.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 8 to 11 hold views that carry only an id and no binding expression. mapBindings
        // places the tagged, bound views in slots 0 to 7, so these slot numbers must match the
        // casts in the private constructor.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout4, 8);
        sViewsWithIds.put(R.id.constraintLayout5, 9);
        sViewsWithIds.put(R.id.row_order_history_quantity_name_text_view, 10);
        sViewsWithIds.put(R.id.view, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public RowOrderHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the views array, one slot for each view this binding tracks (0 to 11).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RowOrderHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, which is why onFieldChange always returns
        // false. Each argument is cast from its slot, so the order of these arguments must follow
        // the superclass constructor's parameter order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.view.View) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find these views, and
        // setRootTag then links the root view to this binding.
        this.mboundView0.setTag(null);
        this.rowOrderHistoryAmountTextView.setTag(null);
        this.rowOrderHistoryDate.setTag(null);
        this.rowOrderHistoryDetailsTextView.setTag(null);
        this.rowOrderHistoryId.setTag(null);
        this.rowOrderHistoryName.setTag(null);
        this.rowOrderHistoryQuantityValueTextView.setTag(null);
        this.rowOrderHistoryStatusTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.dratelin.successpartner.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with 0x10 and requests the first
        // rebind, so every view is filled once even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 falls inside all three masks tested in executeBindings (0x18, 0x10 and
                // 0x1a), so a full invalidation refreshes every bound view and attaches the click
                // listener again.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown variable ids leave the binding untouched and return false. A value of the wrong
        // type for a known id fails at the cast.
        boolean variableSet = true;
        if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (BR.prefs == variableId) {
            setPrefs((com.dratelin.successpartner.data.prefs.Prefs) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((com.dratelin.successpartner.handlers.OrderHistoryHandler) variable);
        }
        else if (BR.order == variableId) {
            setOrder((com.dratelin.successpartner.models.Order) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x1 is in none of the masks executeBindings tests, so a new position changes no
            // view. It only reaches onDetailsClicked, which reads mPosition at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    @Override
    public void setPrefs(@Nullable com.dratelin.successpartner.data.prefs.Prefs Prefs) {
        this.mPrefs = Prefs;
        synchronized(this) {
            // Bit 0x2 is only in mask 0x1a, so a new prefs value re-runs getPartnerName alone and
            // leaves the other order views as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.prefs);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable com.dratelin.successpartner.handlers.OrderHistoryHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Like position, bit 0x4 updates no view. The handler is read fresh in
            // _internalCallbackOnClick, so swapping it takes effect on the next click even before
            // a rebind runs.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setOrder(@Nullable com.dratelin.successpartner.models.Order Order) {
        this.mOrder = Order;
        synchronized(this) {
            // Bit 0x8 is in both 0x18 and 0x1a, so a new order refreshes every order text view and
            // the partner name.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.order);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared together under the lock, so a setter that runs during this
        // pass marks its bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        com.dratelin.successpartner.data.prefs.Prefs prefs = mPrefs;
        com.dratelin.successpartner.handlers.OrderHistoryHandler handler = mHandler;
        com.dratelin.successpartner.models.Order order = mOrder;

        java.lang.String orderStatus = null;
        java.lang.String orderOrderId = null;
        int orderStatusColor = 0;
        int orderItemsCount = 0;
        java.lang.String quantity = null;
        java.lang.String orderCurrencyCode = null;
        java.lang.String totalAmount = null;
        java.lang.String orderTotalAmount = null;
        java.lang.String orderDate = null;
        java.lang.String partnerName = null;

        // Worked example: after only setPrefs, dirtyFlags is 0x2. 0x2 & 0x1a is non-zero but 0x2 &
        // 0x18 is zero, so only partnerName is computed and only rowOrderHistoryName is written.
        if ((dirtyFlags & 0x1aL) != 0) {


            if ((dirtyFlags & 0x18L) != 0) {

                    // Example: itemsCount 3, totalAmount "12.50" and currencyCode "USD" give
                    // quantity "3" and totalAmount "12.50 USD". With a null order the reads keep
                    // their defaults, null strings and a count and colour of 0, so quantity
                    // becomes "0".
                    if (order != null) {
                        // read order.status
                        orderStatus = order.getStatus();
                        // read order.orderId
                        orderOrderId = order.getOrderId();
                        // read order.statusColor
                        orderStatusColor = order.getStatusColor();
                        // read order.itemsCount
                        orderItemsCount = order.getItemsCount();
                        // read order.currencyCode
                        orderCurrencyCode = order.getCurrencyCode();
                        // read order.date
                        orderDate = order.getDate();
                        // read order.totalAmount
                        orderTotalAmount = order.getTotalAmount();
                    }


                    // read String.valueOf(order.itemsCount)
                    quantity = java.lang.String.valueOf(orderItemsCount);
                    // read ((order.totalAmount + " ") + order.currencyCode)
                    totalAmount = ((orderTotalAmount + " ") + orderCurrencyCode);
            }


                // The partner name depends on both order and prefs, so it is computed outside the
                // 0x18 block. It stays null when order is null.
                if (order != null) {
                    // read order.getPartnerName(prefs)
                    partnerName = order.getPartnerName(prefs);
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowOrderHistoryAmountTextView, totalAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowOrderHistoryDate, orderDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowOrderHistoryId, orderOrderId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowOrderHistoryQuantityValueTextView, quantity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowOrderHistoryStatusTextView, orderStatus);
            // setTextColor takes a colour value, so getStatusColor must return a resolved colour
            // and not a resource id.
            this.rowOrderHistoryStatusTextView.setTextColor(orderStatusColor);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The listener is set only on a full invalidation (0x10) because mCallback4 never
            // changes. Handler, position and order are looked up when it fires.
            this.rowOrderHistoryDetailsTextView.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowOrderHistoryName, partnerName);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        com.dratelin.successpartner.handlers.OrderHistoryHandler handler = mHandler;
        // position
        java.lang.Integer position = mPosition;
        // order
        com.dratelin.successpartner.models.Order order = mOrder;


        // handler != null
        boolean handlerJavaLangObjectNull = false;

        // With no handler set, a click is ignored. Position and order may be null and are passed
        // on as they are.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {

            handler.onDetailsClicked(position, order);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): prefs
        flag 2 (0x4L): handler
        flag 3 (0x8L): order
        flag 4 (0x10L): null
    flag mapping end*/
}
