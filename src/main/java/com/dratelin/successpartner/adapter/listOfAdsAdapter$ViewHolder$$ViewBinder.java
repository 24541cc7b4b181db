/*
 * Fills and clears the three view fields of a listOfAdsAdapter row holder for ButterKnife. bind
 * finds the image, title and date views by id and casts them, and unbind nulls the same fields.
 */
package com.dratelin.successpartner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratelin.successpartner.R;

public class listOfAdsAdapter$ViewHolder$$ViewBinder<T extends listOfAdsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A missing id or a view of the wrong type makes findRequiredView or castView throw, naming
    // the quoted field.
    target.adsImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ads_image, "field 'adsImage'"), R.id.ads_image, "field 'adsImage'");
    target.adsTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ads_title, "field 'adsTitle'"), R.id.ads_title, "field 'adsTitle'");
    target.adsDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ads_date, "field 'adsDate'"), R.id.ads_date, "field 'adsDate'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the holder's fields stay null until bind runs again.
    target.adsImage = null;
    target.adsTitle = null;
    target.adsDate = null;
  }
}
