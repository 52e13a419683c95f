/*
 * Finds the list view by id and stores it in the fragment's listview field; bind fails if the
 * layout lacks that id. unbind sets the field back to null.
 */
package com.melvodor.app.tool.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.melvodor.app.tool.R;

public class ArrangeRecordListFragment$$ViewBinder<T extends ArrangeRecordListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.id_listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
  }
}
