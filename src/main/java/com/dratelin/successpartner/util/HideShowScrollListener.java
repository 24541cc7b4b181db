/*
 * Scroll listener for list views that calls onHide once the list has moved far enough toward later
 * rows while controls are shown, and onShow once it has moved far enough back while they are
 * hidden. It keeps the controls' state, the last first-visible row and an accumulated distance
 * between calls.
 */
package com.dratelin.successpartner.util;

import android.widget.AbsListView;

public abstract class HideShowScrollListener implements AbsListView.OnScrollListener {

    private static final int HIDE_THRESHOLD = 20;
    private int scrolledDistance = 0;
    private boolean controlsVisible = true;
    private int lastFirstVisibleItem = 0;

    /**
     * The distance is counted in rows: dy is how far the first visible row moved since the last
     * call.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int dy = firstVisibleItem - lastFirstVisibleItem;
        lastFirstVisibleItem = firstVisibleItem;
        // Checked before this call's dy is added, so the toggle fires on the call after the total
        // passes 20 rows: reaching 21 with controls shown hides them on the next scroll event.
        if ( scrolledDistance > HIDE_THRESHOLD && controlsVisible ) {
            onHide();
            controlsVisible = false;
            scrolledDistance = 0;
        } else if ( scrolledDistance < -HIDE_THRESHOLD && !controlsVisible ) {
            onShow();
            controlsVisible = true;
            scrolledDistance = 0;
        }

        // Movement against the current state is ignored instead of being subtracted.
        if((controlsVisible && dy>0) || (!controlsVisible && dy<0)) {
            scrolledDistance += dy;
        }
    }

    public abstract void onHide();
    public abstract void onShow();

}
