/*
 * ButterKnife binder that runs during ButterKnife.bind(this) in onCreate. It finds the category
 * filter view by id, casts it and assigns it to categoryFilterViewMainCat, and findRequiredView
 * throws if the layout lacks that id.
 */
package com.dratelin.successpartner.activites

import android.view.View

import butterknife.ButterKnife

import com.dratelin.successpartner.R
import com.dratelin.successpartner.views.CategoryFilterView

// Looked up by ButterKnife through its class name, so the name must stay as is.
class `NearByMapActivity$$ViewBinder`<T: NearByMapActivity>: ButterKnife.ViewBinder<T> {
    override fun bind(finder: ButterKnife.Finder, target: T, source: Any?) {
        target.categoryFilterViewMainCat= finder.castView<CategoryFilterView>(finder.findRequiredView<View>(source,R.id.filter_view_fragment_success_partner_main_cat,"field 'categoryFilterViewMainCat'"), R.id.filter_view_fragment_success_partner_main_cat,"field 'categoryFilterViewMainCat'")
    }

    /**
     * Clears the reference so the activity no longer holds the view once it is unbound.
     */
    override fun unbind(target: T) {
        target.categoryFilterViewMainCat = null
    }
}
