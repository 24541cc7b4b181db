/*
 * Fills the four view fields of a CountriesAdapter.ViewHolder from a row's views by id, and clears
 * them on unbind. Each id is looked up as a required view, so a row layout missing any of them
 * fails in bind with the field name in the message.
 */
package com.dratelin.successpartner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratelin.successpartner.R;

public class CountriesAdapter$ViewHolder$$ViewBinder<T extends CountriesAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.countryFlag = finder.castView((View) finder.findRequiredView(source, R.id.country_flag, "field 'countryFlag'"), R.id.country_flag, "field 'countryFlag'");
    target.checkFlag = finder.castView((View) finder.findRequiredView(source, R.id.check_flag, "field 'checkFlag'"), R.id.check_flag, "field 'checkFlag'");
    target.countryName = finder.castView((View) finder.findRequiredView(source, R.id.country_name, "field 'countryName'"), R.id.country_name, "field 'countryName'");
    target.countryLayout = finder.castView((View) finder.findRequiredView(source, R.id.country_layout, "field 'countryLayout'"), R.id.country_layout, "field 'countryLayout'");
  }

  @Override public void unbind(T target) {
    // Setting the fields to null lets the holder drop its references to the row's views.
    target.countryFlag = null;
    target.checkFlag = null;
    target.countryName = null;
    target.countryLayout = null;
  }
}
