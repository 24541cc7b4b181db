/*
 * Connects InspirePlusFragment to its layout: bind finds each required view by id in the source,
 * casts it, and stores it in the fragment's matching nullable field; unbind sets those same seven
 * fields back to null. The fragment calls these through ButterKnife.bind and ButterKnife.unbind in
 * onCreateView and onDestroyView.
 */
package com.dratelin.successpartner.fragments

import butterknife.ButterKnife

import com.dratelin.successpartner.R

class `InspirePlusFragment$$ViewBinder`<T : InspirePlusFragment?> : ButterKnife.ViewBinder<T> {
    /**
     * Each lookup passes the field description that is used in the error raised when a required
     * view is missing from the layout.
     */
    override fun bind(finder: ButterKnife.Finder, target: T, source: Any) {
        target!!.recyclerViewListPartners =
            finder.castView(finder.findRequiredView( source, R.id.recycler_view_list_partners, "field 'recyclerViewListPartners'"),R.id.recycler_view_list_partners, "field 'recyclerViewListPartners'")
        target!!.progressBar =
            finder.castView(finder.findRequiredView( source, R.id.progress_bar_fragment_success_partner, "field 'progressBar'"),R.id.progress_bar_fragment_success_partner, "field 'progressBar'")
        target!!.errorView =
            finder.castView(finder.findRequiredView( source, R.id.error_view_fragment_success_partner, "field 'errorView'"),R.id.error_view_fragment_success_partner, "field 'errorView'")
        target!!.swipeRefreshLayout =
            finder.castView(finder.findRequiredView( source, R.id.swipe_refresh_layout_fragment_success_partner, "field 'swipeRefreshLayout'"),R.id.swipe_refresh_layout_fragment_success_partner, "field 'swipeRefreshLayout'")
        target!!.categoryFilterViewMainCat =
            finder.castView(finder.findRequiredView( source, R.id.filter_view_fragment_success_partner_main_cat, "field 'categoryFilterViewMainCat'"),R.id.filter_view_fragment_success_partner_main_cat, "field 'categoryFilterViewMainCat'")
        target!!.subCategoryFilterViewSubCat =
            finder.castView(finder.findRequiredView( source, R.id.filter_view_fragment_success_partner_sub_cat, "field 'subCategoryFilterViewSubCat'"),R.id.filter_view_fragment_success_partner_sub_cat, "field 'subCategoryFilterViewSubCat'")
        target!!.textViewNoDataFoundMaterialTextView =
            finder.castView(finder.findRequiredView( source, R.id.text_view_no_data_found, "field 'textViewNoDataFoundMaterialTextView'"),R.id.text_view_no_data_found, "field 'textViewNoDataFoundMaterialTextView'")
    }

    /**
     * Drops the view references so the fragment does not hold views after its view is destroyed.
     */
    override fun unbind(target: T) {
        target!!.recyclerViewListPartners = null
        target!!.progressBar = null
        target!!.errorView = null
        target!!.swipeRefreshLayout = null
        target!!.categoryFilterViewMainCat = null
        target!!.subCategoryFilterViewSubCat = null
        target!!.textViewNoDataFoundMaterialTextView = null
    }
}
