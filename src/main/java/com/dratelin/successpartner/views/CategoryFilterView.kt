/*
 * Shows category filters in a RecyclerView and maps the adapter's selectedPosition to ids supplied
 * by the caller. setAdapter stores index-aligned title and id lists and builds the adapter, whose
 * click callback gives a position that is turned into an id for the listener. setSelectedFilter
 * writes the selection by title, and the getters read it back as an id or an index.
 */
package com.dratelin.successpartner.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.successpartner.R
import com.dratelin.successpartner.adapter.CategoryFiltersAdapter

class CategoryFilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var recyclerViewFilter: RecyclerView? = null
    private var onFilterSelectedListener: ((String) -> Unit)? = null
    private var categoryFiltersAdapter: CategoryFiltersAdapter? = null
    private var ids: kotlin.collections.ArrayList<String>? = null
    private var titles: kotlin.collections.ArrayList<String>? = null

    init {
        View.inflate(context, R.layout.category_view_filter, this)
        recyclerViewFilter = findViewById(R.id.recycler_cat_view_filter)
    }

    fun setOnFilterSelectedListener(onFilterSelectedListener: (String) -> Unit) {
        this.onFilterSelectedListener = onFilterSelectedListener

        // Fires at once with the current key; the !! throws unless setAdapter has run and the
        // selected position has an id.
        onFilterSelectedListener.invoke(getSelectedFilterKey()!!)
    }

    fun setAdapter(titles: ArrayList<String>, imgUrls: ArrayList<String>, ids: ArrayList<String>) {
        this.titles = titles
        this.ids = ids
        categoryFiltersAdapter = CategoryFiltersAdapter(titles, imgUrls) {
            onFilterSelectedListener?.invoke(this.ids?.get(it)!!)
        }
        recyclerViewFilter?.adapter = categoryFiltersAdapter
    }

    fun setSelectedFilter(entry: String?) {
        // An unknown title gives -1 from indexOf and a missing title list gives -2, so
        // getSelectedFilterKey returns null in either case.
        categoryFiltersAdapter?.selectedPosition = titles?.indexOf(entry) ?: -2
        categoryFiltersAdapter?.notifyDataSetChanged()
    }

    fun getSelectedFilterKey(): String? {
        return ids?.getOrNull(categoryFiltersAdapter?.selectedPosition ?: -2)
    }

    fun getSelectedFilterPosition(): Int? {
        return categoryFiltersAdapter?.selectedPosition
    }

    fun enableClick(clickEnabled: Boolean) {
        categoryFiltersAdapter?.enableClick(clickEnabled)
    }

    fun isFirstItemSelected(): Boolean {
        return categoryFiltersAdapter?.selectedPosition == 0
    }

}
