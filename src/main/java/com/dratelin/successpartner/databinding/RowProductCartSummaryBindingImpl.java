/*
 * Binds one PartnerProduct to a cart-summary row. The setters store the model and raise bits in a
 * shared dirty-flag word, and requestRebind schedules a pass. executeBindings snapshots and clears
 * those bits under a lock, builds display strings from the product, and pushes them to four text
 * views and one image view. The image goes through the BindingAdapters instance that the binding
 * component supplies, and the constructor checks that this component is present. The position
 * variable is only held for callers and feeds no view.
 */
package com.dratelin.successpartner.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratelin.successpartner.BR;
import com.dratelin.successpartner.R;
import com.dratelin.successpartner.binding.BindingAdapters;
import com.dratelin.successpartner.models.PartnerProduct;

public class RowProductCartSummaryBindingImpl extends RowProductCartSummaryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // constraintLayout2 has no binding expression, so mapBindings finds it by id and puts it
        // at index 6; the other six views are found through their binding tags at indices 0 to 5.
        sViewsWithIds.put(R.id.constraintLayout2, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the inflated tree and fills an array of 7 views, and the private
     * constructor casts each slot to the type the base class expects.
     */
    public RowProductCartSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RowProductCartSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Fails here, at construction, when the binding component cannot supply BindingAdapters,
        // rather than later when executeBindings calls setImageUrl.
        ensureBindingComponentIsNotNull(BindingAdapters.class);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Binding tags are only needed to locate views during mapBindings, so each one is cleared
        // once its view is captured.
        this.mboundView0.setTag(null);
        this.rowProductCartAmountTextView.setTag(null);
        this.rowProductCartDescription.setTag(null);
        this.rowProductCartImage.setTag(null);
        this.rowProductCartName.setTag(null);
        this.rowProductCartQuantityTextView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first pass fills every view, even before a product is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because 0x4 falls inside the 0x6 mask and
                // so refreshes every view on the next pass.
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
        // An unknown id returns false instead of throwing.
        if (BR.position == variableId) {
            // The cast is unchecked, so a value that is not an Integer throws ClassCastException.
            setPosition((Integer) variable);
        }
        else if (BR.partnerProduct == variableId) {
            setPartnerProduct((com.dratelin.successpartner.models.PartnerProduct) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPosition(@Nullable Integer Position) {
        // Only stores the value: no dirty bit, notification or rebind follows, and executeBindings
        // never reads it, so the row does not change.
        this.mPosition = Position;
    }
    public void setPartnerProduct(@Nullable PartnerProduct PartnerProduct) {
        this.mPartnerProduct = PartnerProduct;
        synchronized(this) {
            // Bit 0x2 marks the product dirty; notifyPropertyChanged then alerts observers of this
            // binding, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.partnerProduct);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the same lock the setters use means a setter that runs
            // during this pass sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer javaLangIntegerPartnerProductQuantity = null;
        com.dratelin.successpartner.models.PartnerProduct partnerProduct = mPartnerProduct;
        java.lang.String stringValueOfRowProductCartQuantityTextViewResourcesGetStringRStringQty = null;
        java.lang.String stringValueOfPartnerProductCurrencyCode = null;
        java.lang.String partnerProductDescription = null;
        java.lang.String partnerProductImage = null;
        java.lang.String partnerProductTitleEng = null;
        java.lang.String stringPartnerProductOfferCostProductCode = null;

        // 0x6 covers partnerProduct and invalidate all; position (0x1) is left out because no view
        // depends on it.
        if ((dirtyFlags & 0x6L) != 0) {


                // With a null product every field stays null, but the string-building steps below
                // still run.
                if (partnerProduct != null) {
                    // read partnerProduct.offerCost
                    stringPartnerProductOfferCostProductCode = partnerProduct.getOfferCost();
                    // read partnerProduct.quantity
                    javaLangIntegerPartnerProductQuantity = partnerProduct.getQuantity();
                    // read partnerProduct.currencyCode
                    stringValueOfPartnerProductCurrencyCode = partnerProduct.getCurrencyCode();
                    // read partnerProduct.description
                    partnerProductDescription = partnerProduct.getDescription();
                    // read partnerProduct.titleEng
                    partnerProductTitleEng = partnerProduct.getTitleEng();
                    // read partnerProduct.image
                    partnerProductImage = partnerProduct.getImage();
                }


                // The space separator is appended now; the currency code is added after it has
                // been converted with String.valueOf.
                stringPartnerProductOfferCostProductCode = stringPartnerProductOfferCostProductCode + " ";


                // read String.valueOf(partnerProduct.quantity)
                stringValueOfRowProductCartQuantityTextViewResourcesGetStringRStringQty = (java.lang.String.valueOf(javaLangIntegerPartnerProductQuantity));
                // read String.valueOf(partnerProduct.currencyCode)
                stringValueOfPartnerProductCurrencyCode = (java.lang.String.valueOf(stringValueOfPartnerProductCurrencyCode));


                // read rowProductCartQuantityTextView.getResources().getString(R.string.qty)
                stringValueOfRowProductCartQuantityTextViewResourcesGetStringRStringQty = rowProductCartQuantityTextView.getResources().getString(R.string.qty) + stringValueOfRowProductCartQuantityTextViewResourcesGetStringRStringQty;
            // Gives the amount text, for example offerCost "25" with currencyCode "USD" gives "25
            // USD". A null offerCost or currency shows as the text null, through concatenation and
            // String.valueOf(Object). The quantity text is the qty string resource followed by the
            // number.
            stringPartnerProductOfferCostProductCode = stringPartnerProductOfferCostProductCode + stringValueOfPartnerProductCurrencyCode;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowProductCartAmountTextView, stringPartnerProductOfferCostProductCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowProductCartDescription, partnerProductDescription);
            // The image URL goes through the component's BindingAdapters.setImageUrl, while the
            // text fields use the stock TextViewBindingAdapter.
            this.mBindingComponent.getBindingAdapters().setImageUrl(this.rowProductCartImage, partnerProductImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowProductCartName, partnerProductTitleEng);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowProductCartQuantityTextView, stringValueOfRowProductCartQuantityTextViewResourcesGetStringRStringQty);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): partnerProduct
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
