/*
 * Stays hidden until setError shows it with a message. Pressing retry runs the optional listener
 * and then hides the view again.
 */
package com.dratelin.successpartner.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.dratelin.successpartner.R
import com.dratelin.successpartner.util.bindView

class ErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val textViewMessage: TextView? by bindView(R.id.text_view_error_message)
    private val buttonRetry: Button? by bindView(R.id.button_view_error_retry)
    /**
     * Null by default, in which case pressing retry only hides the view.
     */
    private var retryListener: (() -> Unit)? = null

    init {
        View.inflate(context, R.layout.view_error, this)
        visibility = View.GONE
        buttonRetry?.setOnClickListener {
            retryListener?.invoke()
            visibility = View.GONE
        }
    }

    fun setError(error: String) {
        // Visibility changes on a later pass of the UI thread through post, while the text is set
        // at once.
        post { visibility = View.VISIBLE }
        textViewMessage?.text = error
    }

    fun setOnRetryClickListener(listener: (() -> Unit)?) {
        this.retryListener = listener
    }
}
