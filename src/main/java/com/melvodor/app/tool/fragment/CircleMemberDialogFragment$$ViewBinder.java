/*
 * Binds the dialog's description text and list view into CircleMemberDialogFragment. unbind nulls
 * both fields.
 */
package com.melvodor.app.tool.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.melvodor.app.tool.R;

public class CircleMemberDialogFragment$$ViewBinder<T extends CircleMemberDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // No click handlers are bound here; item clicks are registered in the fragment's initView.
    view = finder.findRequiredView(source, R.id.tv_dialog_desc, "field 'tvDialogDesc'");
    target.tvDialogDesc = finder.castView(view, R.id.tv_dialog_desc, "field 'tvDialogDesc'");
    view = finder.findRequiredView(source, R.id.id_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.id_listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.tvDialogDesc = null;
    target.listview = null;
  }
}
