/*
 * Finds the chart and header views of a listOfAdsAdapter5.ViewHolder by id and assigns them, then
 * nulls both on unbind.
 */
package com.dratelin.successpartner.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratelin.successpartner.R;
import com.github.mikephil.charting.charts.BarChart;

public class listOfAdsAdapter5$ViewHolder$$ViewBinder<T extends listOfAdsAdapter5.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // If either id is absent from source, or the view has the wrong type, binding fails with a
    // message naming the field.
    target.chart1 = finder.castView((View) finder.findRequiredView(source, R.id.chart1, "field 'chart1'"), R.id.chart1, "field 'chart1'");
    target.title_header = finder.castView((View) finder.findRequiredView(source, R.id.title_header, "field 'title_header'"), R.id.title_header, "field 'title_header'");
  }

  @Override
  public void unbind(T target) {
    target.chart1 = null;
    target.title_header = null;
  }
}
