/*
 * Draws one sub-category filter chip: a text view whose label comes from text, and whose color and
 * background depend on whether currentPosition equals selectedPosition. Each setter stores its
 * value, ORs its own bit into the shared dirty word and requests a rebind. executeBindings
 * snapshots and clears that word under a lock, then updates only the attributes whose inputs
 * changed. A change to text alone skips the color and drawable lookup, and a change to a position
 * alone skips the text update.
 */
package com.dratelin.successpartner.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratelin.successpartner.BR;
import com.dratelin.successpartner.R;

public class RowSubCategoryFilterBindingImpl extends RowSubCategoryFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no included layouts and no views found only by id, so both views are located
        // by binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    public RowSubCategoryFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: the root LinearLayout at index 0 and the label at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RowSubCategoryFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Binding tags were only used to locate the views, so they are cleared once the views are
        // captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit so that the first pass applies text, color and background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both the 0xb and 0xc masks, so every attribute is rebound.
                mDirtyFlags = 0x8L;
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
        if (BR.selectedPosition == variableId) {
            // The (int) cast unboxes an Integer, so a null value throws NullPointerException and
            // any other type throws ClassCastException.
            setSelectedPosition((int) variable);
        }
        else if (BR.currentPosition == variableId) {
            setCurrentPosition((int) variable);
        }
        else if (BR.text == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectedPosition(int SelectedPosition) {
        this.mSelectedPosition = SelectedPosition;
        synchronized(this) {
            // Each setter owns one bit: selectedPosition 0x1, currentPosition 0x2, text 0x4.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.selectedPosition);
        super.requestRebind();
    }
    @Override
    public void setCurrentPosition(int CurrentPosition) {
        this.mCurrentPosition = CurrentPosition;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.currentPosition);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable java.lang.String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking the snapshot and clearing it under the setters' lock keeps any bit raised
            // during this pass for the next pass.
            mDirtyFlags = 0;
        }
        int selectedPosition = mSelectedPosition;
        int currentPosition = mCurrentPosition;
        java.lang.String text = mText;
        boolean androidGraphicsColorTextViewTextMboundView1CurrentPositionSelectedPositionJavaLangObjectNullBoolean = false;
        int androidColorTextViewTextMboundView1CurrentPositionSelectedPositionJavaLangObjectNullIntInt = 0;
        android.graphics.drawable.Drawable androidXAppCompatContentResResourcesGetDrawableMboundView1GetContextJavaLangObjectNullDrawableMboundView1AndroidColorTextViewTextCurrentPositionJavaLangObjectNullIntDrawableRBgSelectedRoundedShapeDrawableRBgUnSelectedRoundedShape = null;

        // 0xb is selectedPosition, currentPosition and invalidate all; a text-only change sets
        // just 0x4 and skips this block.
        if ((dirtyFlags & 0xbL) != 0) {



                // read selectedPosition == currentPosition
                androidGraphicsColorTextViewTextMboundView1CurrentPositionSelectedPositionJavaLangObjectNullBoolean = (selectedPosition == currentPosition);
            if((dirtyFlags & 0xbL) != 0) {
                // These bits record the chosen branch only in the local copy, because the field
                // was already cleared above.
                if(androidGraphicsColorTextViewTextMboundView1CurrentPositionSelectedPositionJavaLangObjectNullBoolean) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read selectedPosition == currentPosition ? colorPrimaryDark : colorBlack2
                androidColorTextViewTextMboundView1CurrentPositionSelectedPositionJavaLangObjectNullIntInt = ((androidGraphicsColorTextViewTextMboundView1CurrentPositionSelectedPositionJavaLangObjectNullBoolean) ? (getColorFromResource(mboundView1, R.color.colorPrimaryDark)) : (getColorFromResource(mboundView1, R.color.colorBlack2)));


                // read selectedPosition == currentPosition ? bg_selected_rounded_shape : bg_un_selected_rounded_shape
                androidXAppCompatContentResResourcesGetDrawableMboundView1GetContextJavaLangObjectNullDrawableMboundView1AndroidColorTextViewTextCurrentPositionJavaLangObjectNullIntDrawableRBgSelectedRoundedShapeDrawableRBgUnSelectedRoundedShape = ((androidGraphicsColorTextViewTextMboundView1CurrentPositionSelectedPositionJavaLangObjectNullBoolean) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.bg_selected_rounded_shape)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.bg_un_selected_rounded_shape)));
        }
        // 0xc is text or invalidate all, so a position change leaves the label text untouched.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, text);
        }
        // Example: selectedPosition 2 and currentPosition 2 give colorPrimaryDark and
        // bg_selected_rounded_shape, while currentPosition 0 against selectedPosition 2 gives
        // colorBlack2 and bg_un_selected_rounded_shape.
        if ((dirtyFlags & 0xbL) != 0) {

            // The color and drawable are resolved on each pass from the label's own context,
            // through getColorFromResource and AppCompatResources.
            this.mboundView1.setTextColor(androidColorTextViewTextMboundView1CurrentPositionSelectedPositionJavaLangObjectNullIntInt);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidXAppCompatContentResResourcesGetDrawableMboundView1GetContextJavaLangObjectNullDrawableMboundView1AndroidColorTextViewTextCurrentPositionJavaLangObjectNullIntDrawableRBgSelectedRoundedShapeDrawableRBgUnSelectedRoundedShape);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectedPosition
        flag 1 (0x2L): currentPosition
        flag 2 (0x4L): text
        flag 3 (0x8L): invalidate all
        flags 4-7 (0x10L-0x80L): branches of selectedPosition == currentPosition
    flag mapping end*/
}
