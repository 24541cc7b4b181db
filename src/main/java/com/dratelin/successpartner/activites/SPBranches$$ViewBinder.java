/*
 * Fills the three view fields of an SPBranches from its layout and clears them again: bind looks
 * each id up in source and casts the view to the field's type, and unbind sets the same three
 * fields back to null.
 */
package com.dratelin.successpartner.activites;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.dratelin.successpartner.R;

public class SPBranches$$ViewBinder<T extends com.dratelin.successpartner.activites.SPBranches> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name goes into the error ButterKnife raises when the id is missing from the
    // layout or the view has another type.
    view = finder.findRequiredView(source, R.id.recycler_view_list_partners, "field 'listOfAds'");
    target.listOfAds = (RecyclerView) finder.castView(view, R.id.recycler_view_list_partners, "field 'listOfAds'");
    view = finder.findRequiredView(source, R.id.swiperefresh, "field 'swiperefresh'");
    target.swiperefresh = (SwipeRefreshLayout) finder.castView(view, R.id.swiperefresh, "field 'swiperefresh'");
    view = finder.findRequiredView(source, R.id.no_d_txt, "field 'no_d_txt'");
    target.no_d_txt = (TextView) finder.castView(view, R.id.no_d_txt, "field 'no_d_txt'");
  }

  @Override
  public void unbind(T target) {
    target.listOfAds = null;
    target.swiperefresh = null;
    target.no_d_txt = null;
  }
}
