package com.dratelin.successpartner.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.GridLayoutAnimationController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.successpartner.R

open class BaseRecyclerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var emptyMessage: String? = null

    init {
        context.obtainStyledAttributes(attrs, R.styleable.BaseRecyclerView, defStyleAttr, 0)
                .apply {
                    // recycle() must follow reading.
                    emptyMessage = getString(R.styleable.BaseRecyclerView_empty_message)
                    recycle()
                }
    }

    @Suppress("detekt.LongMethod")
    override fun attachLayoutAnimationParameters(
            child: View,
            params: ViewGroup.LayoutParams,
            index: Int,
            count: Int
    ) {
        val layoutManager = layoutManager

        // If there is an adapter and a LayoutManager to back out the LayoutAnimationController
        // then we will do the math to figure out where in the grid this child is located so we
        // can control the animation.
        //
        // If not, then we will default to the basic
        // RecyclerView.attachLayoutAnimationParameters(...) animation.
        if (adapter != null && layoutManager is GridLayoutManager) {
            var animationParams =
                    params.layoutAnimationParameters as? GridLayoutAnimationController.AnimationParameters
            // Parameters from an earlier pass are reused and only a missing or non-grid object is
            // replaced, so the grid controller always finds grid fields.
            if (animationParams == null) {
                animationParams = GridLayoutAnimationController.AnimationParameters()
                params.layoutAnimationParameters = animationParams
            }

            val columns = layoutManager.spanCount
            // A partial last row counts as a row; with count 10 and 3 columns this gives 4 rows.
            val rows = (count + columns - 1) / columns

            animationParams.count = count
            animationParams.index = index
            animationParams.columnsCount = columns
            animationParams.rowsCount = rows

            // Positions are counted back from the last child, so the final item always sits in the
            // bottom-right cell.
            val invertedIndex = count - 1 - index

            // this part depends on the direction in which the grid is laid out. The following
            // works for a grid laid out from left to right
            animationParams.column = columns - 1 - invertedIndex % columns
            animationParams.row = rows - 1 - invertedIndex / columns
        } else {
            super.attachLayoutAnimationParameters(child, params, index, count)
        }
    }
}
