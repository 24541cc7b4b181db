/*
 * Fills a product row from a PartnerProduct: its English title goes to the name view, and the qty
 * resource string followed by the quantity goes to the amount view. Setting partnerProduct marks
 * bit 0x2 and asks for a rebind. executeBindings then takes and clears the flags under the lock
 * and recomputes both texts. Position is stored but feeds no view and never triggers a rebind.
 */
package com.dratelin.successpartner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelin.successpartner.BR;
import com.dratelin.successpartner.R;

public class RowOrderHistoryProductBindingImpl extends RowOrderHistoryProductBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view carries only an id, so mapBindings fills the three slots from tags alone: 0 is
        // the root, 1 the name view and 2 the amount view.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RowOrderHistoryProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RowOrderHistoryProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are watched, so onFieldChange has nothing to handle and returns
        // false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rowOrderHistoryAmountTextView.setTag(null);
        this.rowOrderHistoryName.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones starting flags with 0x4, so the first pass fills both views from
        // whatever partnerProduct has been set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x6 mask, so a full invalidation recomputes both texts even
                // when partnerProduct is null.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (BR.partnerProduct == variableId) {
            setPartnerProduct((com.dratelin.successpartner.models.PartnerProduct) variable);
        }
        else {
            // Unknown variable ids return false and change nothing.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        // No dirty bit is set and no rebind is requested, since no expression in this row reads
        // position.
        this.mPosition = Position;
    }
    @Override
    public void setPartnerProduct(@Nullable com.dratelin.successpartner.models.PartnerProduct PartnerProduct) {
        this.mPartnerProduct = PartnerProduct;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.partnerProduct);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under the lock, so a setter racing with this pass
            // still leaves its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dratelin.successpartner.models.PartnerProduct partnerProduct = mPartnerProduct;

        java.lang.String partnerProductTitleEng = null;
        java.lang.Integer partnerProductQuantity = null;
        java.lang.String partnerProductQuantityJavaLangString = null;
        java.lang.String rowOrderHistoryAmountTextViewResourcesGetStringRRStringQty = null;
        java.lang.String rowOrderHistoryAmountTextViewResourcesGetStringRRStringQtyPartnerProductQuantityJavaLangString = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null product leaves both title and quantity null.
                if (partnerProduct != null) {
                    // read partnerProduct.titleEng
                    partnerProductTitleEng = partnerProduct.getTitleEng();
                    // read partnerProduct.quantity
                    partnerProductQuantity = partnerProduct.getQuantity();
                }


                // The quantity is boxed and may be null, so toString runs only when a value is
                // present.
                if (partnerProductQuantity != null) {
                    // read partnerProduct.quantity.toString()
                    partnerProductQuantityJavaLangString = partnerProductQuantity.toString();
                }
                // read rowOrderHistoryAmountTextView.getResources().getString(R.string.qty)
                rowOrderHistoryAmountTextViewResourcesGetStringRRStringQty = rowOrderHistoryAmountTextView.getResources().getString(R.string.qty);

                // read (rowOrderHistoryAmountTextView.getResources().getString(R.string.qty)) + (partnerProduct.quantity.toString())
                rowOrderHistoryAmountTextViewResourcesGetStringRRStringQtyPartnerProductQuantityJavaLangString = (rowOrderHistoryAmountTextViewResourcesGetStringRRStringQty) + (partnerProductQuantityJavaLangString);
        }
        // This uses the same 0x6 mask as the computation, so the views are written only in passes
        // where their values were just recomputed.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowOrderHistoryAmountTextView, rowOrderHistoryAmountTextViewResourcesGetStringRRStringQtyPartnerProductQuantityJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowOrderHistoryName, partnerProductTitleEng);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): partnerProduct
        flag 2 (0x4L): null
    flag mapping end*/
}
