/*
 * Looks up the required view with id id_listview in the source and casts it into the target's
 * listview field. unbind sets that field back to null so the target no longer holds the view.
 */
package com.melvodor.app.tool.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.melvodor.app.tool.R;

public class CircleDepartmentListFragment$$ViewBinder<T extends com.melvodor.app.tool.fragment.CircleDepartmentListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.id_listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
  }
}
