/*
 * Binds listview of CircleAddressListFragment to R.id.id_listview and clears it on unbind;
 * findRequiredView fails with an error naming the field when the layout lacks that id.
 */
package com.melvodor.app.tool.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.melvodor.app.tool.R;

public class CircleAddressListFragment$$ViewBinder<T extends com.melvodor.app.tool.fragment.CircleAddressListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.id_listview, "field 'listview'");
  }

  @Override
  public void unbind(T target) {
    target.listview = null;
  }
}
