/*
 * Binds the required id_update_info_item view into the target's contentText, failing under the
 * binding library's rules if the view is absent, and clears the field on unbind.
 */
package com.melvodor.app.tool.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melvodor.app.tool.R;

public class UpdateInfoFragment$$ViewBinder<T extends UpdateInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_update_info_item, "field 'contentText'");
    target.contentText = finder.castView(view, R.id.id_update_info_item, "field 'contentText'");
  }

  @Override public void unbind(T target) {
    target.contentText = null;
  }
}
