/*
 * Fills a SearchAdapter holder's close icon and text fields from an inflated search-history row,
 * and sets both back to null on unbind. ButterKnife fails the bind if either id is missing or of
 * the wrong type.
 */
package com.dratelin.successpartner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratelin.successpartner.R;

public class SearchAdapter$ViewHolder$$ViewBinder<T extends SearchAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.imageViewSearchClose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_view_row_activity_search_close, "field 'imageViewSearchClose'"), R.id.image_view_row_activity_search_close, "field 'imageViewSearchClose'");
    target.textViewSearchText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.image_view_row_activity_search_text, "field 'textViewSearchText'"), R.id.image_view_row_activity_search_text, "field 'textViewSearchText'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the holder drop its references to the row's views.
    target.imageViewSearchClose = null;
    target.textViewSearchText = null;
  }
}
