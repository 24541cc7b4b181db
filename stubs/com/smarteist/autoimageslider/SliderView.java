// Stand-in for smarteist AutoImageSlider (com.github.smarteist:autoimageslider, JitPack only): not
// served by any registry here. Only setSliderAdapter and setCurrentPagePosition are called.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout showing the adapter's current page: one view holder, created on first need and
 * bound to the current position (0 after setSliderAdapter) whenever the adapter or position is set.
 */
public class SliderView extends FrameLayout {
    private SliderViewAdapter<?> mAdapter;
    private SliderViewAdapter.ViewHolder mHolder;
    private int mPosition;

    public SliderView(Context context) {
        super(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        mAdapter = adapter;
        mHolder = null;
        mPosition = 0;
        refresh();
    }

    /** Shows the page at the position (wrapped into the adapter's count). */
    public void setCurrentPagePosition(int position) {
        mPosition = position;
        refresh();
    }

    void refresh() {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        if (count <= 0) {
            removeAllViews();
            return;
        }
        mPosition = ((mPosition % count) + count) % count;
        if (mHolder == null) mHolder = mAdapter.onCreateViewHolder(this);
        if (mHolder.itemView.getParent() != this) {
            removeAllViews();
            addView(mHolder.itemView);
        }
        mAdapter.bind(mHolder, mPosition);
    }
}
