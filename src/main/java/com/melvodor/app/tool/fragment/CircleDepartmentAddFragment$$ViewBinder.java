/*
 * Looks up the required view with id id_update_info_item in the source and casts it into the
 * target's contentText field. unbind sets that field back to null so the target no longer holds
 * the view.
 */
package com.melvodor.app.tool.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melvodor.app.tool.R;

public class CircleDepartmentAddFragment$$ViewBinder<T extends com.melvodor.app.tool.fragment.CircleDepartmentAddFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_update_info_item, "field 'contentText'");
    target.contentText = finder.castView(view, R.id.id_update_info_item, "field 'contentText'");
  }

  @Override public void unbind(T target) {
    target.contentText = null;
  }
}
