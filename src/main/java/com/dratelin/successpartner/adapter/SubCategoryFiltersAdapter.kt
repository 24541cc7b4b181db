/*
 * Shows a single-choice list of subcategory titles. The selected index lives in the adapter and
 * goes into each row's binding. A click moves the selection, redraws the old and new rows and
 * reports the new index through onFilterSelected. clear() empties the list so the base adapter
 * falls back to its placeholder row.
 */
package com.dratelin.successpartner.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dratelin.successpartner.databinding.RowSubCategoryFilterBinding

class SubCategoryFiltersAdapter(
    private val titles: ArrayList<String>?,
    private val onFilterSelected: (position: Int) -> Unit
) : BaseAdapter<SubCategoryFiltersAdapter.ViewHolder>(), ClickableAdapter {

    var selectedPosition = 0

    /**
     * Reports the default selection 0 during construction, before the adapter is attached.
     */
    init {
        onFilterSelected(selectedPosition)
    }

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            RowSubCategoryFilterBinding.inflate(
                inflater!!,
                parent,
                false
            )
        )
    }

    /**
     * Unlike the category filters, tapping the selected row keeps it selected; with NO_POSITION
     * the selection is unchanged and reported again.
     */
    override fun onItemClicked(view: View, holder: ViewHolder) {
        val currentPosition = selectedPosition
        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
            selectedPosition = holder.adapterPosition
        }
        notifyItemChanged(currentPosition)
        notifyItemChanged(selectedPosition)
        onFilterSelected(selectedPosition)
    }

    override fun getItemsCount(): Int {
        return titles?.size ?: 0
    }

    inner class ViewHolder(binding: RowSubCategoryFilterBinding) : BaseBindingViewHolder(binding) {
        override fun bind(position: Int) {
            bind<RowSubCategoryFilterBinding> {
                currentPosition = position
                this.selectedPosition = this@SubCategoryFiltersAdapter.selectedPosition
                text = titles?.get(position)
            }
        }
    }

    /**
     * Empties the list passed to the constructor in place; getItemCount then gives 1 placeholder
     * row, or 0 if the empty view is disabled.
     */
    fun clear() {
        titles?.clear()
        notifyDataSetChanged()
    }
}
