/*
 * Binds the month page's three views by id: the week layout, the list view and the spinner. Each
 * is looked up as required and cast to its field's type, so a missing view fails at bind time.
 * unbind sets the same three fields back to null.
 */
package com.melvodor.app.tool.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.melvodor.app.tool.R;

public class ArrangeViewMonthFragment$$ViewBinder<T extends ArrangeViewMonthFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_view_week_layout, "field 'viewWeekLayout'");
    target.viewWeekLayout = finder.castView(view, R.id.id_view_week_layout, "field 'viewWeekLayout'");
    view = finder.findRequiredView(source, R.id.id_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.id_listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.id_arrange_detail_week_time, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.id_arrange_detail_week_time, "field 'spinner'");
  }

  @Override public void unbind(T target) {
    target.viewWeekLayout = null;
    target.listview = null;
    target.spinner = null;
  }
}
