/*
 * Binds ArrangeTypeListFragment's listview field to the ListView found in source, and clears it
 * again on unbind.
 */
package com.melvodor.app.tool.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.melvodor.app.tool.R;

public class ArrangeTypeListFragment$$ViewBinder<T extends ArrangeTypeListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.id_listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
  }
}
