/*
 * Shows a single-choice list of category filters, each with a title and an image URL. The selected
 * index lives in the adapter and is pushed into every row's binding on bind. Clicks move the
 * selection, and tapping the selected row again resets it to 0. Each change refreshes the old and
 * new rows and reports the index through onFilterSelected.
 */
package com.dratelin.successpartner.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dratelin.successpartner.databinding.RowCategoryFilterBinding

class CategoryFiltersAdapter(
    private val titles: ArrayList<String>?,
    private val imgUrls: ArrayList<String>?,
    private val onFilterSelected: (position: Int) -> Unit
) : BaseAdapter<CategoryFiltersAdapter.ViewHolder>(), ClickableAdapter {

    /**
     * Index into titles; 0 is the default and the fallback selection.
     */
    var selectedPosition = 0

    /**
     * Reports the default selection during construction, before the adapter is attached.
     */
    init {
        onFilterSelected(selectedPosition)
    }

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            RowCategoryFilterBinding.inflate(
                inflater!!,
                parent,
                false
            )
        )
    }

    override fun onItemClicked(view: View, holder: ViewHolder) {
        val currentPosition = selectedPosition
        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
            selectedPosition = holder.adapterPosition
        }
        // Toggle: with 2 selected, tapping 2 goes back to 0 and tapping 3 selects 3; rows 2 and
        // the new index are then redrawn.
        if (currentPosition == holder.adapterPosition) {
            selectedPosition = 0
        }
        notifyItemChanged(currentPosition)
        notifyItemChanged(selectedPosition)
        onFilterSelected(selectedPosition)
    }

    override fun getItemsCount(): Int {
        return titles?.size ?: 0
    }

    /**
     * Writes the shared click flag that the base click handler checks before dispatching.
     */
    fun enableClick(enable: Boolean) {
        clickEnabled = enable
    }

    inner class ViewHolder(binding: RowCategoryFilterBinding) : BaseBindingViewHolder(binding) {
        override fun bind(position: Int) {
            bind<RowCategoryFilterBinding> {
                currentPosition = position
                // A -1 selection is turned into 0 before it reaches the binding.
                if (this@CategoryFiltersAdapter.selectedPosition == -1) {
                    this@CategoryFiltersAdapter.selectedPosition = 0
                }
                this.selectedPosition = this@CategoryFiltersAdapter.selectedPosition
                text = titles?.get(position)
                // imgUrls is read at the same index as titles, so it must be at least as long.
                imgUrl = imgUrls?.get(position)
            }
        }
    }
}
