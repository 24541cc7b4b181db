/*
 * Connects FavoritesPartnerFragment's nullable view fields to the views of its inflated layout
 * through ButterKnife. bind looks up each view by resource id, casts it to the field's type and
 * assigns it, and unbind sets the same fields back to null. The fields handled in bind and unbind
 * must match, and every id must exist in the layout passed to ButterKnife.bind.
 */
package com.dratelin.successpartner.fragments

import android.widget.ProgressBar

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.ButterKnife

import com.dratelin.successpartner.R
import com.dratelin.successpartner.views.CategoryFilterView
import com.dratelin.successpartner.views.ErrorView
import com.dratelin.successpartner.views.SubCategoryFilterView

// ButterKnife finds this binder by its class name
open class `FavoritesPartnerFragment$$ViewBinder`<T : FavoritesPartnerFragment> : ButterKnife.ViewBinder<T> {

    /**
     * Each lookup is required: findRequiredView fails instead of returning null when the id is
     * absent, and the field description string names the field in that failure, as it does when
     * the cast fails.
     */
    override fun bind(finder: ButterKnife.Finder, target: T, source: Any) {
        target.recyclerViewListPartners =
            finder.castView(finder.findRequiredView(source, R.id.recycler_view_list_partners, "field 'recyclerViewListPartners'"),
                R.id.recycler_view_list_partners,"field 'recyclerViewListPartners'") as RecyclerView


        target.progressBar = finder.castView(finder.findRequiredView(source,R.id.progress_bar_fragment_success_partner, "field 'progressBar'"),R.id.progress_bar_fragment_success_partner,
            "field 'progressBar'") as ProgressBar



        target.errorView = finder.castView(finder.findRequiredView(source,R.id.error_view_fragment_success_partner, "field 'errorView'"),R.id.error_view_fragment_success_partner,
            "field 'errorView'") as ErrorView



        target.swipeRefreshLayout =
            finder.castView(finder.findRequiredView(source,R.id.swipe_refresh_layout_fragment_success_partner, "field 'swipeRefreshLayout'"),
                R.id.swipe_refresh_layout_fragment_success_partner,
                "field 'swipeRefreshLayout'") as SwipeRefreshLayout



        target.categoryFilterViewMainCat =
            finder.castView(finder.findRequiredView(source,R.id.filter_view_fragment_success_partner_main_cat, "field 'categoryFilterViewMainCat'"),
                R.id.filter_view_fragment_success_partner_main_cat,
                "field 'categoryFilterViewMainCat'") as CategoryFilterView

        target.subCategoryFilterViewSubCat =
            finder.castView(finder.findRequiredView(source,R.id.filter_view_fragment_success_partner_sub_cat, "field 'subCategoryFilterViewSubCat'"),
                R.id.filter_view_fragment_success_partner_sub_cat,
                "field 'subCategoryFilterViewSubCat'") as SubCategoryFilterView


        target.nestedScrollView =
            finder.castView(finder.findRequiredView(source, R.id.nested_scroll_view, "field 'nestedScrollView'"),
                R.id.nested_scroll_view,"field 'nestedScrollView'") as NestedScrollView

        target.linearLayoutNoFavItems =
            finder.castView(finder.findRequiredView(source,R.id.linear_layout_no_fav_items, "field 'linearLayoutNoFavItems'"),
                R.id.linear_layout_no_fav_items,
                "field 'linearLayoutNoFavItems'") as LinearLayoutCompat



       }

    /**
     * Reached through ButterKnife.unbind in onDestroyView. Afterwards every field this binder set
     * is null, and a null target throws at the first assignment.
     */
    override fun unbind(target: T?) {
        target!!.recyclerViewListPartners = null
        target.progressBar = null
        target.errorView = null
        target.swipeRefreshLayout = null
        target.categoryFilterViewMainCat = null
        target.subCategoryFilterViewSubCat = null
        target.nestedScrollView = null
        target.linearLayoutNoFavItems = null


    }

}
