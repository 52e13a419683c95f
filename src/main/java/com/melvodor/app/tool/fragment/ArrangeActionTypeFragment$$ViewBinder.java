/*
 * Connects the type-picker dialog's views to its fragment: bind fills the fields and the click
 * handler from the inflated layout, and unbind drops the view references again.
 */
package com.melvodor.app.tool.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvodor.app.tool.R;

public class ArrangeActionTypeFragment$$ViewBinder<T extends com.melvodor.app.tool.fragment.ArrangeActionTypeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is absent, so the layout must contain
    // both ids.
    view = finder.findRequiredView(source, R.id.id_arrange_btn, "field 'btnConfirm' and method 'clickBtn'");
    target.btnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.id_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.id_listview, "field 'listview'");
  }

  /**
   * Only the fields are cleared; the click listener stays set on the button view itself.
   */
  @Override public void unbind(T target) {
    target.btnConfirm = null;
    target.listview = null;
  }
}
