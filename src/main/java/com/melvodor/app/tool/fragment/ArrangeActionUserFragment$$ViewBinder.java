/*
 * Connects the member-picker dialog's views to its fragment: bind stores the list view and routes
 * debounced clicks on the confirm button to clickBtn. Unbind only clears the list field, since the
 * button has no field here.
 */
package com.melvodor.app.tool.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvodor.app.tool.R;

public class ArrangeActionUserFragment$$ViewBinder<T extends com.melvodor.app.tool.fragment.ArrangeActionUserFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.id_listview, "field 'listview'");
    // The button id must still exist in the layout even though no field keeps the view.
    view = finder.findRequiredView(source, R.id.id_arrange_btn, "method 'clickBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBtn();
      }
    });
  }

  @Override public void unbind(T target) {
    target.listview = null;
  }
}
