/*
 * Shows sub-category filters in a RecyclerView and maps the adapter's selectedPosition to ids
 * supplied by the caller. setAdapter stores index-aligned title and id lists and builds an adapter
 * whose click position is turned into an id for the listener. When the adapter or title list is
 * absent, selection falls back to position 0, which is the first id, rather than an out-of-range
 * index.
 */
package com.dratelin.successpartner.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.successpartner.R
import com.dratelin.successpartner.adapter.SubCategoryFiltersAdapter

class SubCategoryFilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var recyclerViewFilter: RecyclerView? = null
    private var onSubFilterSelectedListener: ((String) -> Unit)? = null
    private var subCategoryFiltersAdapter: SubCategoryFiltersAdapter? = null
    private var ids: kotlin.collections.ArrayList<String>? = null
    private var titles: kotlin.collections.ArrayList<String>? = null

    init {
        View.inflate(context, R.layout.sub_category_view_filter, this)
        recyclerViewFilter = findViewById(R.id.recycler_sub_cat_view_filter)
    }

    fun setOnSubFilterSelectedListener(onSubFilterSelectedListener: (String) -> Unit) {
        this.onSubFilterSelectedListener = onSubFilterSelectedListener

        // Fires at once with the current key; the !! throws if no id exists at the selected
        // position, for example before setAdapter has run.
        onSubFilterSelectedListener.invoke(getSelectedFilterKey()!!)
    }

    fun setAdapter(titles: ArrayList<String>, ids: ArrayList<String>) {
        this.titles = titles
        this.ids = ids
        subCategoryFiltersAdapter = SubCategoryFiltersAdapter(titles) {
            onSubFilterSelectedListener?.invoke(this.ids?.get(it)!!)
        }
        recyclerViewFilter?.adapter = subCategoryFiltersAdapter
        subCategoryFiltersAdapter?.notifyDataSetChanged()
    }

    fun setSelectedFilter(entry: String?) {
        // An unknown title still gives -1 from indexOf, which getSelectedFilterKey then maps to
        // null.
        subCategoryFiltersAdapter?.selectedPosition = titles?.indexOf(entry) ?: 0
        subCategoryFiltersAdapter?.notifyDataSetChanged()
    }

    fun getSelectedFilterKey(): String? {
        return ids?.getOrNull(subCategoryFiltersAdapter?.selectedPosition ?: 0)
    }

    fun getSelectedFilterPosition(): Int? {
        return subCategoryFiltersAdapter?.selectedPosition
    }

    fun clear() {
        subCategoryFiltersAdapter?.clear()
        subCategoryFiltersAdapter?.notifyDataSetChanged()
    }

}
