/*
 * Fills the four view fields of a listOfAdsAdapter4.ViewHolder with views looked up by id in a
 * row, and empties them on unbind.
 */
package com.dratelin.successpartner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratelin.successpartner.R;

public class listOfAdsAdapter4$ViewHolder$$ViewBinder<T extends listOfAdsAdapter4.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A missing id makes findRequiredView fail with the quoted field name, and a view of the wrong
    // type makes castView fail the same way.
    target.adsImage = finder.castView((View) finder.findRequiredView(source, R.id.ads_image, "field 'adsImage'"), R.id.ads_image, "field 'adsImage'");
    target.adsTitle = finder.castView((View) finder.findRequiredView(source, R.id.ads_title, "field 'adsTitle'"), R.id.ads_title, "field 'adsTitle'");
    target.adsDate = finder.castView((View) finder.findRequiredView(source, R.id.ads_date, "field 'adsDate'"), R.id.ads_date, "field 'adsDate'");
    target.textView4 = finder.castView((View) finder.findRequiredView(source, R.id.textView4, "field 'textView4'"), R.id.textView4, "field 'textView4'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the holder keeps no references to the row's views.
    target.adsImage = null;
    target.adsTitle = null;
    target.adsDate = null;
    target.textView4 = null;
  }
}
