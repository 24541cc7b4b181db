package com.dratelin.successpartner.adapter

import androidx.databinding.ViewDataBinding

/**
 * The base view holder to be extended for the recyclerview adapters.
 * It's extended from `RecyclerView.ViewHolder`
 *
 * @param viewDataBinding the binding instance for the view.
 *
 */
abstract class BaseBindingViewHolder(
    viewDataBinding: ViewDataBinding
) : BaseViewHolder(viewDataBinding.root) {

    /**
     * bind() casts this to the caller's T unchecked, so T must be the binding type the holder was
     * created with.
     */
    var viewDataBinding: ViewDataBinding? = viewDataBinding

    /**
     * Invokes the listener with the `ViewDataBinding` instance.
     *
     * @param binding invoke the listener with the `ViewDataBinding` instance.
     * The listener can be used to assign the ViewHolder's `ViewDataBinding` variables.
     */
    fun <T : ViewDataBinding> bind(binding: T.() -> Unit) {
        (viewDataBinding as T).binding()
        // Applies the variables now rather than on the next frame, so the row has its contents
        // before RecyclerView measures it.
        viewDataBinding?.executePendingBindings()
    }
}
