/*
 * Wires the phone and wechat rows in the source view to the handler's bindPhone and bindWechat
 * methods through debouncing click listeners, which drop repeated clicks in quick succession. Both
 * rows are required views. unbind has nothing to clear because no fields are set.
 */
package com.melvodor.app.tool.handler;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvodor.app.tool.R;

public class AccountResponseHandler$$ViewBinder<T extends AccountResponseHandler> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_account_phone_layout, "method 'bindPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bindPhone();
      }
    });
    view = finder.findRequiredView(source, R.id.id_account_bind_wechat_layout, "method 'bindWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bindWechat();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
