package com.dratelin.successpartner.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ListView

/**
 * A ListView that scrolls inside a bottom sheet: while a drag can scroll the list, the sheet
 * (and every other ancestor) is kept from taking the touch; a drag the list cannot follow (down at
 * its top, up at its end) is left to the sheet.
 */
class BottomSheetListView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.R.attr.listViewStyle
) : ListView(context, attrs, defStyleAttr) {

    private var lastY = 0f

    init {
        // Lets BottomSheetBehavior find this list as its scrolling child.
        isNestedScrollingEnabled = true
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = ev.y
                parent?.requestDisallowInterceptTouchEvent(canScrollVertically(-1) || canScrollVertically(1))
            }
            MotionEvent.ACTION_MOVE -> {
                // A finger moving down scrolls the content towards its top (direction -1).
                val direction = if (ev.y > lastY) -1 else 1
                lastY = ev.y
                parent?.requestDisallowInterceptTouchEvent(canScrollVertically(direction))
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                parent?.requestDisallowInterceptTouchEvent(false)
        }
        return super.dispatchTouchEvent(ev)
    }
}
