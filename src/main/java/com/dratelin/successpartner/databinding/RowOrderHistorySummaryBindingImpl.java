/*
 * Fills a summary row from a PartnerProduct: title, description, image URL, the qty text plus the
 * quantity, and the total offer cost with its currency code. Setting partnerProduct marks bit 0x2
 * and requests a rebind. executeBindings then takes and clears the flags under the lock and, under
 * mask 0x6, recomputes and writes all five values together. The image goes through a
 * BindingAdapters object reached from the DataBindingComponent, so this binding needs a non-null
 * component. Position is stored but drives nothing.
 */
package com.dratelin.successpartner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelin.successpartner.BR;
import com.dratelin.successpartner.R;

public class RowOrderHistorySummaryBindingImpl extends RowOrderHistorySummaryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // constraintLayout2 has an id but no binding expression, so it is placed in slot 6. The
        // five bound views fill slots 1 to 5 from their tags, and the root fills slot 0.
        sViewsWithIds.put(R.id.constraintLayout2, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RowOrderHistorySummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the number of view slots, 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RowOrderHistorySummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Fails at construction when no DataBindingComponent was supplied, rather than at the
        // first executeBindings, which calls mBindingComponent.getBindingAdapters().
        ensureBindingComponentIsNotNull(com.dratelin.successpartner.binding.BindingAdapters.class);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rowProductCartAmountTextView.setTag(null);
        this.rowProductCartDescription.setTag(null);
        this.rowProductCartImage.setTag(null);
        this.rowProductCartName.setTag(null);
        this.rowProductCartQuantityTextView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x4, so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside the 0x6 mask, so a full invalidation rewrites all five views, even
                // when no product is set.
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
        // The value is only stored, with no dirty bit, notification or rebind, since nothing in
        // this row reads position.
        this.mPosition = Position;
    }
    @Override
    public void setPartnerProduct(@Nullable com.dratelin.successpartner.models.PartnerProduct PartnerProduct) {
        this.mPartnerProduct = PartnerProduct;
        synchronized(this) {
            // 0x2 falls in the 0x6 mask, so a new product refreshes every view in the next pass.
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
            // Taking and clearing the flags under the lock keeps a concurrent setter's bit for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dratelin.successpartner.models.PartnerProduct partnerProduct = mPartnerProduct;

        java.lang.String partnerProductQuantityJavaLangString = null;
        java.lang.String totalOfferCost = null;
        java.lang.String partnerProductDescription = null;
        java.lang.String partnerProductTitleEng = null;
        java.lang.Integer partnerProductQuantity = null;
        java.lang.String rowProductCartQuantityTextViewResourcesGetStringRRStringQty = null;
        java.lang.String rowProductCartAmountTextViewStringPartnerProductCurrencyCodeJavaLangString = null;
        java.lang.String totalOfferCostStringStringSpace = null;
        java.lang.String partnerProductCurrencyCode = null;
        java.lang.String partnerProductCurrencyCodeJavaLangString = null;
        java.lang.String partnerProductImage = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // With a null product, every field read here stays null.
                if (partnerProduct != null) {
                    // read partnerProduct.quantity
                    partnerProductQuantity = partnerProduct.getQuantity();
                    // read partnerProduct.currencyCode
                    partnerProductCurrencyCode = partnerProduct.getCurrencyCode();
                    // read partnerProduct.totalOfferCost
                    totalOfferCost = partnerProduct.getTotalOfferCost();
                    // read partnerProduct.description
                    partnerProductDescription = partnerProduct.getDescription();
                    // read partnerProduct.titleEng
                    partnerProductTitleEng = partnerProduct.getTitleEng();
                    // read partnerProduct.image
                    partnerProductImage = partnerProduct.getImage();
                }


                if (partnerProductQuantity != null) {
                    // read partnerProduct.quantity.toString()
                    partnerProductQuantityJavaLangString = partnerProductQuantity.toString();
                }
                // currencyCode is a String, so toString yields the same text. The guard only skips
                // the call when the value is null.
                if (partnerProductCurrencyCode != null) {
                    // read partnerProduct.currencyCode.toString()
                    partnerProductCurrencyCodeJavaLangString = partnerProductCurrencyCode.toString();
                }
                // read (partnerProduct.totalOfferCost + " ")
                totalOfferCostStringStringSpace = totalOfferCost + " ";
                // read rowProductCartQuantityTextView.getResources().getString(R.string.qty)
                rowProductCartQuantityTextViewResourcesGetStringRRStringQty = rowProductCartQuantityTextView.getResources().getString(R.string.qty);

                // read (rowProductCartQuantityTextView.getResources().getString(R.string.qty)) + (partnerProduct.quantity.toString())
                rowProductCartQuantityTextViewResourcesGetStringRRStringQty = (rowProductCartQuantityTextViewResourcesGetStringRRStringQty) + (partnerProductQuantityJavaLangString);
                // read (partnerProduct.totalOfferCost + " ") + (partnerProduct.currencyCode.toString())
                rowProductCartAmountTextViewStringPartnerProductCurrencyCodeJavaLangString = totalOfferCostStringStringSpace + partnerProductCurrencyCodeJavaLangString;
        }
        // This uses the same mask as the computation, so each view is written only in a pass that
        // just recomputed its value.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowProductCartAmountTextView, rowProductCartAmountTextViewStringPartnerProductCurrencyCodeJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowProductCartDescription, partnerProductDescription);
            // The image URL is handed to setImageUrl on the component's BindingAdapters, which
            // decides how the image is loaded.
            this.mBindingComponent.getBindingAdapters().setImageUrl(this.rowProductCartImage, partnerProductImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowProductCartName, partnerProductTitleEng);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowProductCartQuantityTextView, rowProductCartQuantityTextViewResourcesGetStringRRStringQty);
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
