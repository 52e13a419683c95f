/*
 * Attaches the list and the search box from the inflated layout to the fragment's fields. It fails
 * with the quoted field description if either id is missing or holds another view type, and unbind
 * clears both fields again.
 */
package com.melvodor.app.tool.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.melvodor.app.tool.R;

public class CircleUserAddManualFragment$$ViewBinder<T extends CircleUserAddManualFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.id_listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.id_input_search_query, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.id_input_search_query, "field 'mEtSearch'");
  }

  /**
   * Nulling the fields drops the fragment's hold on the old views.
   */
  @Override public void unbind(T target) {
    target.listview = null;
    target.mEtSearch = null;
  }
}
