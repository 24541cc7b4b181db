/*
 * Looks up the three views that AdsFragment uses in its inflated layout, stores them in the
 * fragment's fields on bind, and clears them again on unbind.
 */
package com.dratelin.successpartner.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.dratelin.successpartner.R;

public class AdsFragment$$ViewBinder<T extends AdsFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is not in the layout, and the quoted field text goes
        // into its message; castView then casts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.recycler_view_list_partners, "field 'listOfAds'");
        target.listOfAds = finder.castView(view, R.id.recycler_view_list_partners, "field 'listOfAds'");
        view = finder.findRequiredView(source, R.id.swiperefresh, "field 'swiperefresh'");
        target.swiperefresh = finder.castView(view, R.id.swiperefresh, "field 'swiperefresh'");
        view = finder.findRequiredView(source, R.id.no_d_txt, "field 'no_d_txt'");
        target.no_d_txt = finder.castView(view, R.id.no_d_txt, "field 'no_d_txt'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field means callbacks that arrive after the view is destroyed see
        // null fields, not views that are detached.
        target.listOfAds = null;
        target.swiperefresh = null;
        target.no_d_txt = null;
    }
}
