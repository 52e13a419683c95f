/*
 * Connects the two add-member buttons to wechatAdd and manualAdd, each through a debouncing click
 * listener. No fields are bound, so unbind has nothing to clear.
 */
package com.melvodor.app.tool.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvodor.app.tool.R;

public class CircleUserAddFragment$$ViewBinder<T extends CircleUserAddFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_user_add_wechat, "method 'wechatAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.wechatAdd();
      }
    });
    view = finder.findRequiredView(source, R.id.id_user_add_manual, "method 'manualAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.manualAdd();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
