/*
 * Fills the list and swipe-refresh fields of a ScanningLogs from the scanning_logs_list and
 * swipe_refresh_layout ids, casting each view to its field type; unbind sets both fields back to
 * null.
 */
package com.dratelin.successpartner.activites;

import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.dratelin.successpartner.R;

public class ScanningLogs$$ViewBinder<T extends com.dratelin.successpartner.activites.ScanningLogs> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name goes into the error raised when the id is missing or the view has
    // another type.
    view = finder.findRequiredView(source, R.id.scanning_logs_list, "field 'scanningLogsList'");
    target.scanningLogsList = (ListView) finder.castView(view, R.id.scanning_logs_list, "field 'scanningLogsList'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'refresh'");
    target.refresh = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh_layout, "field 'refresh'");
  }

  @Override
  public void unbind(T target) {
    // After unbinding, the activity keeps no reference to either view.
    target.scanningLogsList = null;
    target.refresh = null;
  }
}
