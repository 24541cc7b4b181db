/*
 * Keeps a product row's views in step with the bound PartnerProduct and passes taps on the
 * add-to-cart area to ProductHandler. Each setter sets a bit in mDirtyFlags (position 0x1, handler
 * 0x2, partnerProduct 0x4; invalidateAll sets 0x8) and schedules a rebind. executeBindings then
 * copies and clears the bits and, when 0x4 or 0x8 is present, reads the product once and derives
 * texts, colors, drawables and visibility from its isAddedToCart flag. Outside the constructor,
 * every read or write of mDirtyFlags is synchronized on this, since setters and the binding pass
 * share it. Taps reach _internalCallbackOnClick, which reads position, product and handler at the
 * moment of the tap.
 */
package com.dratelin.successpartner.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.dratelin.successpartner.BR;
import com.dratelin.successpartner.R;
import com.dratelin.successpartner.binding.BindingAdapters;

/**
 * Implements the callback Listener so one method receives taps from listeners created with numeric
 * source ids.
 */
public class RowProductBindingImpl extends RowProductBinding implements com.dratelin.successpartner.generated.callback.OnClickListener.Listener {

    /**
     * Both are null, so mapBindings finds views only by their binding index and no included
     * layouts are involved.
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
    private final LinearLayout mboundView0;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView1;
    /**
     * Container shown only while the product is in the cart.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    // dirty flag
    private long mDirtyFlags;

    /**
     * mapBindings collects the layout's 10 bound views into an array indexed by binding position,
     * which the private constructor unpacks.
     */
    public RowProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RowProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index mapping: 6 add-to-cart container, 7 its text, 9 amount, 5 description, 8 icon, 2
        // image, 4 name; 0, 1 and 3 are the root, the card and the cart-state container.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // All bits set here, but the invalidateAll call at the end of the constructor overwrites
        // this with 0x8.
        this.mDirtyFlags = 0xffffffffffffffffL;
        // setImageUrl is reached through mBindingComponent, so construction fails early when no
        // component supplying BindingAdapters was given.
        ensureBindingComponentIsNotNull(BindingAdapters.class);
        // Clearing the tags once views are mapped frees each view's tag for other use.
        this.clAddToCart.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.card.MaterialCardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.rowProductAddToCartTextView.setTag(null);
        this.rowProductAmountTextView.setTag(null);
        this.rowProductDescription.setTag(null);
        this.rowProductIcon.setTag(null);
        this.rowProductImage.setTag(null);
        this.rowProductName.setTag(null);
        // Stores this binding on the root so that bind and DataBindingUtil.getBinding can find it
        // later.
        setRootTag(root);
        // listeners
        mCallback5 = new com.dratelin.successpartner.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind, so views are filled even if no setter is ever called.
        invalidateAll();
    }

    /**
     * Assigns 0x8 instead of ORing it in; single-variable bits are dropped, which loses nothing
     * because every view update is gated on 0x4 or 0x8.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True from any setter or invalidateAll until executeBindings takes the bits.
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
        // A known id with a value of the wrong type throws ClassCastException from the cast rather
        // than returning false.
        boolean variableSet = true;
        // Any other id returns false and changes nothing.
        if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((com.dratelin.successpartner.handlers.ProductHandler) variable);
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
     * Bit 0x1 lies outside the 0xc mask in executeBindings, so a new position changes no view; it
     * only affects the value passed on the next tap.
     */
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told first; the view refresh itself is deferred by
        // requestRebind.
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    /**
     * As with position, bit 0x2 triggers no view update; the handler is read when a tap arrives.
     */
    @Override
    public void setHandler(@Nullable com.dratelin.successpartner.handlers.ProductHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    /**
     * The only setter whose bit falls inside the 0xc mask. Example: flags 0x0 become 0x4, and 0x4
     * & 0xc = 0x4, so the next pass rebuilds every row view.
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
     * No observable fields are registered, so there is no field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under one lock means a setter that runs during this pass sets fresh
        // bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        com.dratelin.successpartner.handlers.ProductHandler handler = mHandler;
        com.dratelin.successpartner.models.PartnerProduct partnerProduct = mPartnerProduct;
        // These defaults apply when partnerProduct is null: strings stay null and isAddedToCart
        // counts as false, so a missing product renders in the not-in-cart style.
        int rowProductAddToCartTextViewAndroidColorColorGrayLight1RowProductAddToCartTextViewAndroidColorColorPrimary = 0;
        java.lang.String stringValueOfPartnerProductOfferCostJavaLangString = null;
        java.lang.String partnerProductImage = null;
        java.lang.String partnerProductCurrencyCodeEng = null;
        java.lang.String partnerProductOfferCost = null;
        java.lang.String partnerProductTitleEng = null;
        boolean partnerProductIsAddedToCart = false;
        java.lang.String partnerProductDescriptionEn = null;
        android.graphics.drawable.Drawable androidxAppcompatContentResResourcesGetDrawableClAddToCartContextCom1DratelinSuccesspartnerR1DrawableIcAddToCartButtonWhite = null;
        android.graphics.drawable.Drawable androidxAppcompatContentResResourcesGetDrawableClAddToCartContextComDratelinSuccesspartnerRDrawableIcAddToCartButton = null;
        java.lang.String rowProductAddToCartTextViewResourcesGetStringPartnerProductAddedToCartRemoveAddStringAddToCart = null;
        boolean partnerProductClickEnabled = false;
        int mboundView1AndroidColorColorPrimaryMboundView1AndroidColorColorWhite = 0;
        int mboundView3AndroidVisibilityVISIBLEMboundView3AndroidVisibilityGONE = 0;
        android.graphics.drawable.Drawable androidxAppcompatContentResResourcesGetDrawableRowProductIconContextComDratelinSuccesspartnerR1DrawableIcRemoveFromCartRowProductIconContextComDratelinSuccesspartnerRDrawableIcAddToCart = null;
        int rowProductAmountTextViewAndroidColorColorPrimaryRowProductAmountTextViewAndroidColorObMediumGray = 0;
        java.lang.String amountString = null;

        // 0xc is partnerProduct (0x4) or a full refresh (0x8); position and handler changes skip
        // all derivation.
        if ((dirtyFlags & 0xcL) != 0) {



                // With a null product, clickEnabled stays false as well, which leaves the
                // add-to-cart container non-clickable.
                if (partnerProduct != null) {
                    // read partnerProduct.offerCost
                    partnerProductOfferCost = partnerProduct.getOfferCost();
                    // read partnerProduct.image
                    partnerProductImage = partnerProduct.getImage();
                    // read partnerProduct.currencyCodeEng
                    partnerProductCurrencyCodeEng = partnerProduct.getCurrencyCodeEng();
                    // read partnerProduct.titleEng
                    partnerProductTitleEng = partnerProduct.getTitleEng();
                    // read partnerProduct.descriptionEn
                    partnerProductDescriptionEn = partnerProduct.getDescriptionEn();
                    // read partnerProduct.isAddedToCart
                    partnerProductIsAddedToCart = partnerProduct.isIsAddedToCart();
                    // read partnerProduct.clickEnabled
                    partnerProductClickEnabled = partnerProduct.isClickEnabled();
                }
            if((dirtyFlags & 0xcL) != 0) {
                if(partnerProductIsAddedToCart) {
                        dirtyFlags |= 0x2aaa0L;
                    }
                    else {
                        dirtyFlags |= 0x15550L;
                    }
            }


                // read (String.valueOf(partnerProduct.offerCost) + " ")
                stringValueOfPartnerProductOfferCostJavaLangString = (java.lang.String.valueOf(partnerProductOfferCost)) + (" ");


                // read partnerProductIsAddedToCart? @drawable/ic_add_to_cart_button_white : @drawable/ic_add_to_cart_button
                if(partnerProductIsAddedToCart) {
                        // Only the drawable for the current state is loaded, through
                        // AppCompatResources with the container's context; the other local stays
                        // null and is never used in the binding below.
                        androidxAppcompatContentResResourcesGetDrawableClAddToCartContextCom1DratelinSuccesspartnerR1DrawableIcAddToCartButtonWhite = androidx.appcompat.content.res.AppCompatResources.getDrawable(clAddToCart.getContext(), com.dratelin.successpartner.R.drawable.ic_add_to_cart_button_white);
                    }
                    else {
                        androidxAppcompatContentResResourcesGetDrawableClAddToCartContextComDratelinSuccesspartnerRDrawableIcAddToCartButton = androidx.appcompat.content.res.AppCompatResources.getDrawable(clAddToCart.getContext(), com.dratelin.successpartner.R.drawable.ic_add_to_cart_button);
                    }

                // read partnerProductIsAddedToCart? @color/colorGrayLight1 : @color/colorPrimary
                rowProductAddToCartTextViewAndroidColorColorGrayLight1RowProductAddToCartTextViewAndroidColorColorPrimary = partnerProductIsAddedToCart ? getColorFromResource(rowProductAddToCartTextView, R.color.colorGrayLight1) : getColorFromResource(rowProductAddToCartTextView, R.color.colorPrimary);


                // read partnerProductIsAddedToCart ? @string/remove : @string/add_to_cart
                rowProductAddToCartTextViewResourcesGetStringPartnerProductAddedToCartRemoveAddStringAddToCart = partnerProductIsAddedToCart ? rowProductAddToCartTextView.getResources().getString(R.string.remove) : rowProductAddToCartTextView.getResources().getString(R.string.add_to_cart);


                // read partnerProductIsAddedToCart? @color/colorPrimary : white
                if(partnerProductIsAddedToCart) {
                        // The in-cart card outline uses the primary color.
                        mboundView1AndroidColorColorPrimaryMboundView1AndroidColorColorWhite = getColorFromResource(mboundView1, R.color.colorPrimary);
                    }
                    else {
                        mboundView1AndroidColorColorPrimaryMboundView1AndroidColorColorWhite = -1;
                    }


                // read partnerProductIsAddedToCart? View.VISIBLE : View.GONE
                mboundView3AndroidVisibilityVISIBLEMboundView3AndroidVisibilityGONE = partnerProductIsAddedToCart ? android.view.View.VISIBLE : android.view.View.GONE;


                // read partnerProductIsAddedToCart? @drawable/ic_remove_from_cart : @drawable/ic_add_to_cart
                androidxAppcompatContentResResourcesGetDrawableRowProductIconContextComDratelinSuccesspartnerR1DrawableIcRemoveFromCartRowProductIconContextComDratelinSuccesspartnerRDrawableIcAddToCart = androidx.appcompat.content.res.AppCompatResources.getDrawable(rowProductIcon.getContext(), partnerProductIsAddedToCart ? com.dratelin.successpartner.R.drawable.ic_remove_from_cart : com.dratelin.successpartner.R.drawable.ic_add_to_cart);


                // read partnerProductIsAddedToCart? @color/colorPrimary : @color/ob_header
                rowProductAmountTextViewAndroidColorColorPrimaryRowProductAmountTextViewAndroidColorObMediumGray = partnerProductIsAddedToCart ? getColorFromResource(rowProductAmountTextView, R.color.colorPrimary) : getColorFromResource(rowProductAmountTextView, R.color.ob_header);


                // read ((String.valueOf(partnerProduct.offerCost) + " ") + partnerProduct.currencyCodeEng)
                amountString = (stringValueOfPartnerProductOfferCostJavaLangString) + (partnerProductCurrencyCodeEng);
            }
        // View writes use the same mask as the derivations, so each value computed above is
        // applied in the same pass.
        if ((dirtyFlags & 0xcL) != 0) {

            // Picks whichever of the two background drawables was loaded for the current state.
            ViewBindingAdapter.setBackground(this.clAddToCart, partnerProductIsAddedToCart ? androidxAppcompatContentResResourcesGetDrawableClAddToCartContextCom1DratelinSuccesspartnerR1DrawableIcAddToCartButtonWhite : androidxAppcompatContentResResourcesGetDrawableClAddToCartContextComDratelinSuccesspartnerRDrawableIcAddToCartButton);
            // ViewBindingAdapter.setOnClick attaches mCallback5 and sets clickable from
            // clickEnabled, so taps are ignored while the product is not click-enabled.
            ViewBindingAdapter.setOnClick(this.clAddToCart, mCallback5, partnerProductClickEnabled);
            this.mboundView1.setStrokeColor(mboundView1AndroidColorColorPrimaryMboundView1AndroidColorColorWhite);
            // GONE also removes the container's space from the layout when the product is not in
            // the cart.
            this.mboundView3.setVisibility(mboundView3AndroidVisibilityVISIBLEMboundView3AndroidVisibilityGONE);
            // Remove or add-to-cart text comes from string resources, so it follows the app's
            // current locale.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowProductAddToCartTextView, partnerProductIsAddedToCart ? rowProductAddToCartTextViewResourcesGetStringPartnerProductAddedToCartRemoveAddStringAddToCart : rowProductAddToCartTextViewResourcesGetStringPartnerProductAddedToCartRemoveAddStringAddToCart);
            this.rowProductAddToCartTextView.setTextColor(rowProductAddToCartTextViewAndroidColorColorGrayLight1RowProductAddToCartTextViewAndroidColorColorPrimary);
            // Example: offerCost "25" and currencyCodeEng "USD" give "25 USD"; with a null
            // product, String.valueOf and concatenation render each null as the word null, giving
            // "null null".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowProductAmountTextView, amountString);
            this.rowProductAmountTextView.setTextColor(rowProductAmountTextViewAndroidColorColorPrimaryRowProductAmountTextViewAndroidColorObMediumGray);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowProductDescription, partnerProductDescriptionEn);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.rowProductIcon, partnerProductIsAddedToCart? androidxAppcompatContentResResourcesGetDrawableRowProductIconContextComDratelinSuccesspartnerR1DrawableIcRemoveFromCartRowProductIconContextComDratelinSuccesspartnerRDrawableIcAddToCart : androidxAppcompatContentResResourcesGetDrawableRowProductIconContextComDratelinSuccesspartnerR1DrawableIcRemoveFromCartRowProductIconContextComDratelinSuccesspartnerRDrawableIcAddToCart);
            // The URL, possibly null, is passed unchanged to the component's setImageUrl adapter,
            // which decides how to load it.
            this.mBindingComponent.getBindingAdapters().setImageUrl(this.rowProductImage, partnerProductImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowProductName, partnerProductTitleEng);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // partnerProduct
        com.dratelin.successpartner.models.PartnerProduct partnerProduct = mPartnerProduct;
        // position
        java.lang.Integer position = mPosition;
        // handler
        com.dratelin.successpartner.handlers.ProductHandler handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        // Values are read at tap time, so the handler gets the latest position and product even if
        // their rebind is still pending; sourceId needs no check because this row creates only one
        // listener.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {




            // The product passed may be null if none was bound before the tap.
            handler.onAddCartClicked(position, partnerProduct);
        }
    }
}
