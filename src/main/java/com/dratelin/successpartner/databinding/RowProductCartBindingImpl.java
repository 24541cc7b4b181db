/*
 * Keeps a cart row's views in step with its PartnerProduct and routes taps on three views to
 * CartHandler. Setters set bits 0x1 position, 0x2 handler and 0x4 product in mDirtyFlags,
 * invalidateAll sets 0x8, and each schedules a rebind. executeBindings copies and clears the bits
 * under the lock, refreshes texts and image when 0x4 or 0x8 is present, and installs the click
 * listeners only when 0x8 is present, as after the constructor's invalidateAll. A tap reads
 * position, product and handler at that moment and calls the handler method chosen by the
 * listener's source id.
 */
package com.dratelin.successpartner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratelin.successpartner.BR;
import com.dratelin.successpartner.binding.BindingAdapters;

/**
 * Implements the callback Listener so one method receives taps from all three listeners and tells
 * them apart by id.
 */
public class RowProductCartBindingImpl extends RowProductCartBinding implements com.dratelin.successpartner.generated.callback.OnClickListener.Listener {

    /**
     * Both are null, so mapBindings finds views only by binding index, with no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags;

    /**
     * mapBindings gathers the layout's 9 bound views into an array indexed by binding position.
     */
    public RowProductCartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RowProductCartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index mapping: 6 add, 8 amount, 3 description, 7 icon, 1 image, 2 name, 5 quantity, 4
        // remove; 0 is the root.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            );
        // Overwritten with 0x8 by the invalidateAll call at the end of this constructor.
        this.mDirtyFlags = 0xffffffffffffffffL;
        // setImageUrl is reached through mBindingComponent, so construction fails early without a
        // component supplying BindingAdapters.
        ensureBindingComponentIsNotNull(BindingAdapters.class);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rowProductCartAdd.setTag(null);
        this.rowProductCartAmountTextView.setTag(null);
        this.rowProductCartDescription.setTag(null);
        this.rowProductCartIcon.setTag(null);
        this.rowProductCartImage.setTag(null);
        this.rowProductCartName.setTag(null);
        this.rowProductCartQuantityTextView.setTag(null);
        this.rowProductCartRemove.setTag(null);
        // Stores this binding on the root so bind and DataBindingUtil.getBinding can find it
        // later.
        setRootTag(root);
        // listeners
        mCallback2 = new com.dratelin.successpartner.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.dratelin.successpartner.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.dratelin.successpartner.generated.callback.OnClickListener(this, 1);
        // The first pass sees 0x8, which fills the texts and attaches the three listeners.
        invalidateAll();
    }

    /**
     * Assigning 0x8 replaces any pending single-variable bits; 0x8 alone already triggers every
     * update in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True from any setter or invalidateAll until executeBindings clears the bits.
     */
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
        // A known id with a value of the wrong type throws ClassCastException from the cast.
        boolean variableSet = true;
        // Any other id returns false.
        if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((com.dratelin.successpartner.handlers.CartHandler) variable);
        }
        else if (BR.partnerProduct == variableId) {
            setPartnerProduct((com.dratelin.successpartner.models.PartnerProduct) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is outside both masks in executeBindings, so no view changes; the new index is only
     * reported on later taps.
     */
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    /**
     * Bit 0x2 triggers no view work either; the handler is looked up when a tap arrives.
     */
    @Override
    public void setHandler(@Nullable com.dratelin.successpartner.handlers.CartHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    /**
     * Bit 0x4 passes the 0xc mask, so the next pass refreshes the texts and image; the listeners
     * stay as attached.
     */
    @Override
    public void setPartnerProduct(@Nullable com.dratelin.successpartner.models.PartnerProduct PartnerProduct) {
        this.mPartnerProduct = PartnerProduct;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.partnerProduct);
        super.requestRebind();
    }

    /**
     * With no observable fields registered, there is never a field change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock lets a setter that runs during the pass set fresh bits for
        // a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        com.dratelin.successpartner.handlers.CartHandler handler = mHandler;
        com.dratelin.successpartner.models.PartnerProduct partnerProduct = mPartnerProduct;
        java.lang.String stringValueOfPartnerProductOfferCostJavaLangString = null;
        java.lang.String partnerProductImage = null;
        java.lang.String partnerProductCurrencyCode = null;
        java.lang.String partnerProductOfferCost = null;
        java.lang.String partnerProductTitleEng = null;
        java.lang.String stringValueOfPartnerProductQuantityJavaLangString = null;
        java.lang.String partnerProductDescription = null;
        java.lang.String amountString = null;
        java.lang.Integer partnerProductQuantity = null;

        // Runs for a product change (0x4) or a full refresh (0x8); with a null product every
        // derived value stays null.
        if ((dirtyFlags & 0xcL) != 0) {



                if (partnerProduct != null) {
                    // read partnerProduct.offerCost
                    partnerProductOfferCost = partnerProduct.getOfferCost();
                    // read partnerProduct.image
                    partnerProductImage = partnerProduct.getImage();
                    // read partnerProduct.quantity
                    partnerProductQuantity = partnerProduct.getQuantity();
                    // read partnerProduct.currencyCode
                    partnerProductCurrencyCode = partnerProduct.getCurrencyCode();
                    // read partnerProduct.description
                    partnerProductDescription = partnerProduct.getDescription();
                    // read partnerProduct.titleEng
                    partnerProductTitleEng = partnerProduct.getTitleEng();
                }


                // read (String.valueOf(partnerProduct.offerCost) + " ")
                stringValueOfPartnerProductOfferCostJavaLangString = (java.lang.String.valueOf(partnerProductOfferCost)) + (" ");


                // read partnerProduct.quantity.toString()
                stringValueOfPartnerProductQuantityJavaLangString = (partnerProductQuantity != null) ? (partnerProductQuantity.toString()) : (null);
                // read ((String.valueOf(partnerProduct.offerCost) + " ") + partnerProduct.currencyCode)
                amountString = (stringValueOfPartnerProductOfferCostJavaLangString) + (partnerProductCurrencyCode);
            }
        // The listeners are final and never replaced, so they are attached only on a full refresh,
        // not on each product change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.rowProductCartAdd.setOnClickListener(mCallback2);
            this.rowProductCartIcon.setOnClickListener(mCallback3);
            this.rowProductCartRemove.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Example: offerCost "12" and currencyCode "EUR" give "12 EUR"; a null product gives
            // "null null", because String.valueOf and concatenation render null as the word null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowProductCartAmountTextView, amountString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowProductCartDescription, partnerProductDescription);
            this.mBindingComponent.getBindingAdapters().setImageUrl(this.rowProductCartImage, partnerProductImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowProductCartName, partnerProductTitleEng);
            // Quantity 3 shows "3"; a null quantity passes null, and the text view shows it as
            // empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowProductCartQuantityTextView, stringValueOfPartnerProductQuantityJavaLangString);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads position, product and handler at tap time, so the values bound most
        // recently are reported; an id with no case does nothing.
        switch(sourceId) {
            case 2: {
                // partnerProduct
                com.dratelin.successpartner.models.PartnerProduct partnerProduct = mPartnerProduct;
                // position
                java.lang.Integer position = mPosition;
                // handler
                com.dratelin.successpartner.handlers.CartHandler handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    // Add view: ask the handler to raise this product's quantity.
                    handler.onAddQuantityClicked(position, partnerProduct);
                }
                break;
            }
            case 3: {
                // partnerProduct
                com.dratelin.successpartner.models.PartnerProduct partnerProduct = mPartnerProduct;
                // position
                java.lang.Integer position = mPosition;
                // handler
                com.dratelin.successpartner.handlers.CartHandler handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    // Icon: ask the handler to delete this product from the cart.
                    handler.onDeleteProductClicked(position, partnerProduct);
                }
                break;
            }
            case 1: {
                // partnerProduct
                com.dratelin.successpartner.models.PartnerProduct partnerProduct = mPartnerProduct;
                // position
                java.lang.Integer position = mPosition;
                // handler
                com.dratelin.successpartner.handlers.CartHandler handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    // Remove view: ask the handler to lower the quantity; any limit such as not
                    // going below one is up to the handler.
                    handler.onRemoveQuantityClicked(position, partnerProduct);
                }
                break;
            }
        }
    }
}
