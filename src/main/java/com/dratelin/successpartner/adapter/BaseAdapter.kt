/*
 * Extends RecyclerView.Adapter with a one-row empty-state placeholder, debounced row clicks and
 * optional entrance animations. Subclasses report their real count through getItemsCount and build
 * rows in getViewHolder. getItemCount and getItemViewType add a placeholder row when there is no
 * data, and onCreateViewHolder inflates that row itself. Attaching to a RecyclerView captures its
 * context and inflater, which holder creation relies on. Attaching also sets a full-width span for
 * the placeholder in grids and installs a layout animation controller when animations are on.
 * Detaching clears these references and the click listener.
 */
package com.dratelin.successpartner.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.view.animation.OvershootInterpolator
import android.view.animation.TranslateAnimation
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dratelin.successpartner.R
import com.dratelin.successpartner.views.BaseRecyclerView

/**
 * The base recyclerview adapter to be extended.
 *
 * @param V the viewholder type, a [BaseViewHolder].
 */
abstract class BaseAdapter<V : BaseViewHolder> : RecyclerView.Adapter<V>() {

    /**
     * Set from the RecyclerView's context in onAttachedToRecyclerView and cleared on detach, so
     * getViewHolder implementations that use it with !! need the adapter attached first.
     */
    protected var inflater: LayoutInflater? = null
    /**
     * One flag for all rows: a click turns it off for every row until DISABLE_VIEW_DURATION
     * passes, and subclasses may set it directly.
     */
    protected var clickEnabled: Boolean = true
    protected var context: Context? = null
    protected var recyclerView: RecyclerView? = null
    /**
     * Cleared on detach, so a listener set before detaching must be set again after reattaching.
     */
    private var onItemClickListener: ((view: View, position: Int) -> Unit)? = null
    /**
     * Starts false; handleAnimations and scheduleLayoutAnimation do nothing while it is false.
     */
    private var animationEnabled: Boolean = false
    /**
     * When true, an empty data set gives zero rows instead of the single placeholder row.
     */
    private var emptyViewDisabled: Boolean = false

    /**
     * Called when this adapter is attached to recyclerview.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        this.context = recyclerView.context
        this.inflater = LayoutInflater.from(recyclerView.context)

        // In a grid the placeholder spans the whole row: with spanCount 3, the empty view type
        // gets span 3 and every other row gets span 1.
        recyclerView.layoutManager
            ?.takeIf { it is GridLayoutManager }
            ?.let { it as GridLayoutManager }
            ?.apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (getItemViewType(position) == EMPTY_ITEM_VIEW_TYPE) {
                            spanCount
                        } else {
                            1
                        }
                    }
                }
            }

        handleAnimations()
    }

    private fun handleAnimations() {
        if (!animationEnabled) {
            return
        }
        // The grid case is checked first because GridLayoutManager is a LinearLayoutManager; other
        // layout managers get no controller.
        when (val layoutManager = recyclerView?.layoutManager) {
            is GridLayoutManager -> handleGridAnimations(layoutManager)

            is LinearLayoutManager -> handleLinearAnimations(layoutManager)
        }

        // itemCount includes the placeholder row, so the empty view is animated too; only a count
        // of zero skips scheduling.
        if (itemCount > 0) {
            // Deferred to the view's message queue
            recyclerView?.post { recyclerView?.scheduleLayoutAnimation() }
        }
    }

    private fun handleGridAnimations(gridLayoutManager: GridLayoutManager) {
        // Vertical layouts slide rows up from below, and horizontal ones slide them in along x.
        val animationSet = if (gridLayoutManager.orientation == RecyclerView.VERTICAL) {
            bottomAnimationSet
        } else {
            endAnimationSet
        }

        // The animation loaded from the resource is replaced by the set, while the rest of the
        // resource's controller settings stay; context!! relies on the adapter being attached.
        val controller = AnimationUtils.loadLayoutAnimation(context!!, R.anim.grid_layout_animation).apply {
            setAnimation(animationSet)
        }

        recyclerView?.layoutAnimation = controller
    }

    private fun handleLinearAnimations(linearLayoutManager: LinearLayoutManager) {
        val animationSet = if (linearLayoutManager.orientation == RecyclerView.VERTICAL) {
            bottomAnimationSet
        } else {
            endAnimationSet
        }

        val controller = AnimationUtils.loadLayoutAnimation(context!!, R.anim.linear_layout_animation).apply {
            setAnimation(animationSet)
        }

        recyclerView?.layoutAnimation = controller
    }

    /**
     * A getter, so each access builds a new set: rows start 70% of the parent's height below their
     * final place and fade in.
     */
    private val bottomAnimationSet: AnimationSet
        get() = AnimationSet(true).apply {
            addAnimation(getTranslateAnimation(0f, DEFAULT_DELTA))
            addAnimation(alphaAnimation)
        }

    /**
     * Rows start 70% of the parent's width to the right of their final place and fade in.
     */
    private val endAnimationSet: AnimationSet
        get() = AnimationSet(true).apply {
            addAnimation(getTranslateAnimation(DEFAULT_DELTA, 0f))
            addAnimation(alphaAnimation)
        }

    /**
     * A new instance on each access, fading from 0.2 to full opacity over 350 ms.
     */
    private val alphaAnimation: Animation
        get() = AlphaAnimation(START_ALPHA, END_ALPHA).apply {
            interpolator = OvershootInterpolator()
            duration = DEFAULT_DURATION
        }

    /**
     * Start deltas are fractions of the parent's size, and every animation ends at offset 0, the
     * row's laid-out position.
     */
    private fun getTranslateAnimation(fromXDelta: Float, fromYDelta: Float): Animation {
        return TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, fromXDelta,
            Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, fromYDelta,
            Animation.RELATIVE_TO_PARENT, 0f
        ).apply {
            interpolator = OvershootInterpolator()
            duration = DEFAULT_DURATION
        }
    }

    /**
     * Called when this adapter is detached to recyclerview.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Drops the view, context and listener references so the adapter keeps none of them after
        // detach.
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
        this.onItemClickListener = null
        this.inflater = null
        this.context = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): V {

        // The placeholder uses a fixed layout and never reaches getViewHolder, so subclasses only
        // build their own rows.
        if (viewType == EMPTY_ITEM_VIEW_TYPE) {
            return EmptyViewHolder(inflater?.inflate(R.layout.row_empty, parent, false)) as V
        }

        return getViewHolder(parent, viewType)
    }

    /**
     * The implemented subclass should return its own ViewHolder.
     *
     * @param parent The parent view.
     * @param viewType a helper int to return
     * different ViewHolder for various row types.
     */
    abstract fun getViewHolder(parent: ViewGroup, viewType: Int): V

    /**
     * The number of items in the adapter.
     */
    abstract fun getItemsCount(): Int

    override fun onBindViewHolder(holder: V, position: Int) {
        // A listener is set on every bind and replaces the previous one on a recycled view; the
        // placeholder row never gets one.
        if (onItemClickListener != null || this is ClickableAdapter) {
            if (holder::class.java != EmptyViewHolder::class.java) {
                handleClickListener(holder)
            }
        }
        bind(holder, position)
    }

    /**
     * A dummy holder class for the empty view.
     */
    private inner class EmptyViewHolder(view: View?) : BaseViewHolder(view) {
        private val textViewMessage = itemView.findViewById<TextView>(R.id.text_view_row_empty_message)

        /**
         * Shows the message from a BaseRecyclerView when it is non-null; otherwise the layout's
         * own text stays.
         */
        override fun bind(position: Int) {
            val recyclerView = this@BaseAdapter.recyclerView
            if (recyclerView is BaseRecyclerView) {
                recyclerView.emptyMessage?.apply {
                    textViewMessage?.text = this
                }
            }
        }
    }

    /**
     * Only position 0 of an empty data set is the placeholder; every other row keeps the
     * superclass default type, 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && getItemsCount() == 0) {
            EMPTY_ITEM_VIEW_TYPE
        } else {
            super.getItemViewType(position)
        }
    }

    private fun handleClickListener(holder: V) {
        val adapter = this
        // Debounce: the click disables this view and the shared flag, calls onItemClicked, then
        // re-enables both 500 ms later, ignoring taps on any row in that window.
        holder.itemView.setOnClickListener {
            if (!clickEnabled) {
                return@setOnClickListener
            }
            it.isEnabled = false
            clickEnabled = false
            adapter.onItemClicked(it, holder)
            it.postDelayed({
                clickEnabled = true
                it.isEnabled = true
            }, DISABLE_VIEW_DURATION)
        }
    }

    /**
     * Binds the data to the ViewHolder.
     *
     * @param holder the current ViewHolder to bind the data to.
     */
    open fun bind(holder: V, position: Int) {
        holder.bind(position)
    }

    /**
     * The item click event.
     *
     * @param view the view that's clicked.
     * @param holder the ViewHolder of the clicked view.
     */
    open fun onItemClicked(view: View, holder: V) {
        // NO_POSITION means the holder no longer maps to a row, for example after removal, so the
        // listener is skipped.
        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
            onItemClickListener?.invoke(view, holder.adapterPosition)
        }
    }

    /**
     * Sets the onItemClickListener
     *
     * @param onItemClickListener the listener to be invoked
     * when the row is clicked.
     */
    fun setOnItemClickListener(onItemClickListener: (view: View, position: Int) -> Unit) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Returns the onItemClickListener
     */
    fun getOnItemClickListener() = onItemClickListener

    fun disableAnimations() {
        animationEnabled = false
    }

    fun disableEmptyView() {
        emptyViewDisabled = true
    }

    /**
     * Lets callers replay the entrance animation, such as after loading new data, but only when
     * animations are on.
     */
    fun scheduleLayoutAnimation() {
        if (animationEnabled) {
            recyclerView?.scheduleLayoutAnimation()
        }
    }

    /**
     * Final so the placeholder count cannot be bypassed: 3 items give 3, and 0 items give 1
     * placeholder, or 0 after disableEmptyView.
     */
    final override fun getItemCount(): Int {
        return if (getItemsCount() > 0) {
            getItemsCount()
        } else if (emptyViewDisabled) {
            0
        } else {
            1
        }
    }

    /**
     * Durations are in milliseconds, DEFAULT_DELTA is a fraction of the parent's size, and
     * EMPTY_ITEM_VIEW_TYPE only tags the placeholder row.
     */
    private companion object {
        private const val EMPTY_ITEM_VIEW_TYPE = 135
        private const val DISABLE_VIEW_DURATION: Long = 500
        private const val DEFAULT_DURATION: Long = 350
        private const val START_ALPHA = 0.2f
        private const val DEFAULT_DELTA = 0.7f
        private const val END_ALPHA = 1.0f
    }
}
