package com.dratelin.successpartner.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * The base view holder to be extended for the recyclerview adapters.
 * It's extended from `RecyclerView.ViewHolder`
 * @property bind this method is invoked when binding data to the ViewHolder
 *
 */
abstract class BaseViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
    /**
     * To be invoked in the extended viewholders to bind data to the ViewHolder.
     */
    abstract fun bind(position: Int)
}
