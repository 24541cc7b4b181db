/*
 * Looks up the fragment's views in its inflated layout and sets them back to null later.
 * ButterKnife.bind in onCreateView leads to bind, which looks up each view by its id and casts it
 * to its field's type. unbind, reached from onDestroyView, clears the same eight fields, and the
 * fragment's null-safe calls then skip them.
 */
package com.dratelin.successpartner.fragments

import android.view.View
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.ButterKnife

import com.dratelin.successpartner.R
import com.dratelin.successpartner.views.CategoryFilterView
import com.dratelin.successpartner.views.ErrorView
import com.dratelin.successpartner.views.SubCategoryFilterView
import com.google.android.material.textview.MaterialTextView
import com.smarteist.autoimageslider.SliderView

/**
 * Binder for SuccessAdsFragment or a subtype; the null checks on target assume it is always passed
 * a real instance.
 */
class `SuccessAdsFragment$$ViewBinder`<T : SuccessAdsFragment?> : ButterKnife.ViewBinder<T> {
    /**
     * Every view is required: if an id is missing from the layout, the lookup fails and names the
     * field in the given description. A wrong view type fails in castView the same way, before any
     * later field is set.
     */
    override fun bind(finder: ButterKnife.Finder, target: T, source: Any) {
        target!!.recyclerViewListPartners = finder.castView<RecyclerView>(finder.findRequiredView<View>(
                source, R.id.recycler_view_list_partners, "field 'recyclerViewListPartners'"), R.id.recycler_view_list_partners, "field 'recyclerViewListPartners'")
        target.progressBar = finder.castView<ProgressBar>(finder.findRequiredView<View>(
                source, R.id.progress_bar_fragment_success_partner, "field 'progressBar'"), R.id.progress_bar_fragment_success_partner, "field 'progressBar'")
        target.errorView = finder.castView<ErrorView>(finder.findRequiredView<View>(
                source, R.id.error_view_fragment_success_partner, "field 'errorView'"), R.id.error_view_fragment_success_partner, "field 'errorView'")
        target.swipeRefreshLayout = finder.castView<SwipeRefreshLayout>(finder.findRequiredView<View>(source, R.id.swipe_refresh_layout_fragment_success_partner, "field 'swipeRefreshLayout'"), R.id.swipe_refresh_layout_fragment_success_partner, "field 'swipeRefreshLayout'")
        target.sliderView = finder.castView<SliderView>(finder.findRequiredView<View>(
                source, R.id.imageSlider, "field 'sliderView'"), R.id.imageSlider, "field 'sliderView'")
        target.categoryFilterViewMainCat = finder.castView<CategoryFilterView>(finder.findRequiredView<View>(source, R.id.filter_view_fragment_success_partner_main_cat, "field 'categoryFilterViewMainCat'"), R.id.filter_view_fragment_success_partner_main_cat, "field 'categoryFilterViewMainCat'")
        target.subCategoryFilterViewSubCat = finder.castView<SubCategoryFilterView>(finder.findRequiredView<View>(source, R.id.filter_view_fragment_success_partner_sub_cat, "field 'subCategoryFilterViewSubCat'"), R.id.filter_view_fragment_success_partner_sub_cat, "field 'subCategoryFilterViewSubCat'")
        target.textViewNoDataFoundMaterialTextView = finder.castView<MaterialTextView>(finder.findRequiredView<View>(source, R.id.text_view_no_data_found, "field 'textViewNoDataFoundMaterialTextView'"), R.id.text_view_no_data_found, "field 'textViewNoDataFoundMaterialTextView'")
    }

    /**
     * Resets all eight view fields that bind set, so the fragment's views can be released after
     * its view is destroyed.
     */
    override fun unbind(target: T) {
        target!!.recyclerViewListPartners = null
        target.progressBar = null
        target.errorView = null
        target.swipeRefreshLayout = null
        target.sliderView = null
        target.categoryFilterViewMainCat = null
        target.subCategoryFilterViewSubCat = null
        target.textViewNoDataFoundMaterialTextView = null
    }
}
