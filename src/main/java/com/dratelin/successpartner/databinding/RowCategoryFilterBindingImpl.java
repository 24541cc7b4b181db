package com.dratelin.successpartner.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratelin.successpartner.BR;
import com.dratelin.successpartner.R;
import com.dratelin.successpartner.binding.BindingAdapters;

/**
 * Concrete category chip binding. The root takes the full selected or unselected round background,
 * the label its text and colour, and the icon is loaded rounded, with the "all" icon as the
 * fallback of the first chip.
 */
public class RowCategoryFilterBindingImpl extends RowCategoryFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view is found by its tag: the root is slot 0, the icon binding_1, the label
        // binding_2.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;

    public RowCategoryFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RowCategoryFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rowCategoryImgView.setTag(null);
        setRootTag(root);
        ensureBindingComponentIsNotNull(BindingAdapters.class);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is invalidate-all. It falls inside every mask used in executeBindings.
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
        boolean variableSet = true;
        if (BR.currentPosition == variableId) {
            setCurrentPosition((int) variable);
        }
        else if (BR.selectedPosition == variableId) {
            setSelectedPosition((int) variable);
        }
        else if (BR.text == variableId) {
            setText((java.lang.String) variable);
        }
        else if (BR.imgUrl == variableId) {
            setImgUrl((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCurrentPosition(int CurrentPosition) {
        this.mCurrentPosition = CurrentPosition;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.currentPosition);
        super.requestRebind();
    }
    @Override
    public void setSelectedPosition(int SelectedPosition) {
        this.mSelectedPosition = SelectedPosition;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selectedPosition);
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
    public void setImgUrl(@Nullable java.lang.String ImgUrl) {
        this.mImgUrl = ImgUrl;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.imgUrl);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int currentPosition = mCurrentPosition;
        int selectedPosition = mSelectedPosition;
        java.lang.String text = mText;
        java.lang.String imgUrl = mImgUrl;
        boolean selected = false;
        int textColor = 0;
        android.graphics.drawable.Drawable background = null;
        boolean isAllCategoryIcon = false;

        // 0x13 covers currentPosition, selectedPosition and invalidate-all: the selected look.
        if ((dirtyFlags & 0x13L) != 0) {
                // read selectedPosition == currentPosition
                selected = (selectedPosition == currentPosition);
                // read selected ? @color/colorPrimaryDark : @color/colorBlack2
                textColor = selected ? getColorFromResource(mboundView2, R.color.colorPrimaryDark) : getColorFromResource(mboundView2, R.color.colorBlack2);
                // read selected ? @drawable/bg_full_selected_round_shape : @drawable/bg_full_un_selected_round_shape
                background = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), selected ? R.drawable.bg_full_selected_round_shape : R.drawable.bg_full_un_selected_round_shape);
        }
        // 0x19 covers currentPosition, imgUrl and invalidate-all: the icon.
        if ((dirtyFlags & 0x19L) != 0) {
                // read currentPosition == 0 (the synthetic "All" chip comes first)
                isAllCategoryIcon = (currentPosition == 0);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, background);
            this.mboundView2.setTextColor(textColor);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, text);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.mBindingComponent.getBindingAdapters().setRoundedImageUrl(this.rowCategoryImgView, imgUrl, 8, isAllCategoryIcon);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): currentPosition
        flag 1 (0x2L): selectedPosition
        flag 2 (0x4L): text
        flag 3 (0x8L): imgUrl
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
