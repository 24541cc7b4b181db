package com.dratelin.successpartner.views

import android.content.Context

object Dimensions {

    /**
     * Converts density-independent pixels to pixels on this device's screen.
     */
    fun dpToPx(dp: Int, context: Context): Float = dp * context.resources.displayMetrics.density
}
