/*
 * Connects the fragment's view fields to the views in its inflated layout. ButterKnife.bind in
 * onCreateView reaches bind, which looks up each id in the source, checks its type, and assigns it
 * to the matching field. ButterKnife.unbind in onDestroyView reaches unbind, which sets the same
 * fields back to null. That is why the fragment declares them nullable and reads them with !!.
 */
package com.dratelin.successpartner.fragments

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.ButterKnife

import com.dratelin.successpartner.R
import com.dratelin.successpartner.views.CategoryFilterView
import com.dratelin.successpartner.views.ErrorView
import com.dratelin.successpartner.views.SubCategoryFilterView
import com.smarteist.autoimageslider.SliderView

// ButterKnife finds this binder by its class name
class `ListLocationPartnerFragment$$ViewBinder`<T : ListLocationPartnerFragment> : ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the given "field '…'" text when the id is absent from the
     * source. castView then fails with the same text when the view is not of the requested type.
     * The fragment only ever sees fully bound fields or an exception.
     */
    override fun bind(finder: ButterKnife.Finder, target: T, source: Any) {
        target.recyclerViewListPartners = finder.castView<RecyclerView>(finder.findRequiredView<View>(source,
                R.id.recycler_view_list_partners, "field 'recyclerViewListPartners'"), R.id.recycler_view_list_partners,
                "field 'recyclerViewListPartners'")
        target.progressBar = finder.castView<ProgressBar>(finder.findRequiredView<View>(source,
                R.id.progress_bar_fragment_success_partner, "field 'progressBar'"),
                R.id.progress_bar_fragment_success_partner, "field 'progressBar'")
        target.errorView = finder.castView<ErrorView>(finder.findRequiredView<View>(source,
                R.id.error_view_fragment_success_partner, "field 'errorView'"),
                R.id.error_view_fragment_success_partner, "field 'errorView'")
        target.swipeRefreshLayout = finder.castView<SwipeRefreshLayout>(finder.findRequiredView<View>(source,
                R.id.swipe_refresh_layout_fragment_success_partner, "field 'swipeRefreshLayout'"),
                R.id.swipe_refresh_layout_fragment_success_partner, "field 'swipeRefreshLayout'")
        target.sliderView = finder.castView<SliderView>(finder.findRequiredView<View>(source, R.id.imageSlider,
                "field 'sliderView'"), R.id.imageSlider, "field 'sliderView'")
        target.categoryFilterViewMainCat = finder.castView<CategoryFilterView>(finder.findRequiredView<View>(source,
                R.id.filter_view_fragment_success_partner_main_cat, "field 'categoryFilterViewMainCat'"),
                R.id.filter_view_fragment_success_partner_main_cat, "field 'categoryFilterViewMainCat'")
        target.subCategoryFilterViewSubCat = finder.castView<SubCategoryFilterView>(finder.findRequiredView<View>(source,
                R.id.filter_view_fragment_success_partner_sub_cat, "field 'subCategoryFilterViewSubCat'"),
                R.id.filter_view_fragment_success_partner_sub_cat, "field 'subCategoryFilterViewSubCat'")
        target.textViewNoDataFound = finder.castView<TextView>(finder.findRequiredView<View>(source,
                R.id.text_view_no_data_found, "field 'textViewNoDataFound'"), R.id.text_view_no_data_found,
                "field 'textViewNoDataFound'")
    }

    /**
     * Clears exactly the eight fields that bind set, leaving the fragment's other state alone.
     */
    override fun unbind(target: T) {
        target.recyclerViewListPartners = null
        target.progressBar = null
        target.errorView = null
        target.swipeRefreshLayout = null
        target.sliderView = null
        target.categoryFilterViewMainCat = null
        target.subCategoryFilterViewSubCat = null
        target.textViewNoDataFound = null
    }
}
