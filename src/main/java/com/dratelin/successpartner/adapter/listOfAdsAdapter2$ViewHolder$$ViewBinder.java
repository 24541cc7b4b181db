/*
 * Fills and clears the four text fields of a listOfAdsAdapter2 row holder for ButterKnife. bind
 * finds each view by id in the branch row and casts it to TextView, and unbind nulls the same
 * fields.
 */
package com.dratelin.successpartner.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratelin.successpartner.R;

public class listOfAdsAdapter2$ViewHolder$$ViewBinder<T extends listOfAdsAdapter2.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A missing id or a view that is not a TextView makes findRequiredView or castView throw,
    // naming the quoted field.
    target.adsTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ads_title, "field 'adsTitle'"), R.id.ads_title, "field 'adsTitle'");
    target.cityCountry = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.city_country, "field 'cityCountry'"), R.id.city_country, "field 'cityCountry'");
    target.adsDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ads_date, "field 'adsDate'"), R.id.ads_date, "field 'adsDate'");
    target.w3wtxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.w3wtxt, "field 'w3wtxt'"), R.id.w3wtxt, "field 'w3wtxt'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the holder's fields stay null until bind runs again.
    target.adsTitle = null;
    target.cityCountry = null;
    target.adsDate = null;
    target.w3wtxt = null;
  }
}
