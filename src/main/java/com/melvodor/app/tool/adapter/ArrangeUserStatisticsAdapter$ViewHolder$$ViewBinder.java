/*
 * Looks up the grid and the user-name text view in a row view and stores them in a view holder's
 * fields; unbind sets both fields back to null.
 */
package com.melvodor.app.tool.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melvodor.app.tool.R;

public class ArrangeUserStatisticsAdapter$ViewHolder$$ViewBinder<T extends com.melvodor.app.tool.adapter.ArrangeUserStatisticsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is a required lookup, so a layout without this id fails here instead of leaving the
    // field null.
    view = finder.findRequiredView(source, R.id.id_view_month_statistics_girdview, "field 'gv'");
    target.gv = finder.castView(view, R.id.id_view_month_statistics_girdview, "field 'gv'");
    view = finder.findRequiredView(source, R.id.id_username_tv, "field 'userName'");
    target.userName = finder.castView(view, R.id.id_username_tv, "field 'userName'");
  }

  /**
   * Clearing both fields removes the holder's references to the row's widgets.
   */
  @Override public void unbind(T target) {
    target.gv = null;
    target.userName = null;
  }
}
