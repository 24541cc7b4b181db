package com.dratelin.successpartner.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the same spacing (in px) between items and around the list edges, for linear lists (either
 * orientation) and grids.
 */
public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public EqualSpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int last = state.getItemCount() - 1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Every item gets the leading edges; the trailing ones only on the last column and row.
            int columns = ((GridLayoutManager) layoutManager).getSpanCount();
            outRect.set(spacing, spacing,
                    position % columns == columns - 1 ? spacing : 0,
                    position / columns == last / columns ? spacing : 0);
        } else if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.HORIZONTAL) {
            outRect.set(spacing, spacing, position == last ? spacing : 0, spacing);
        } else {
            outRect.set(spacing, spacing, spacing, position == last ? spacing : 0);
        }
    }
}
