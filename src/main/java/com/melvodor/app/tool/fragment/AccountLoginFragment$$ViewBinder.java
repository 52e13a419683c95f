/*
 * Wires the login fragment's views for ButterKnife. bind first runs the parent binder for the
 * verification-code fragment. It then finds the login button, stores it in loginBtn and routes its
 * clicks to login(), and routes clicks on the WeChat button to wechatLogin(). unbind clears the
 * parent's bindings before clearing loginBtn.
 */
package com.melvodor.app.tool.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvodor.app.tool.R;

/**
 * Auto-generated file. Do not modify.
 */
public class AccountLoginFragment$$ViewBinder<T extends com.melvodor.app.tool.fragment.AccountLoginFragment> extends com.melvodor.app.tool.fragment.AccountVCodeFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.id_account_login_btn, "field 'loginBtn' and method 'login'");
    target.loginBtn = finder.castView(view, R.id.id_account_login_btn, "field 'loginBtn'");
    // The debouncing listener ignores a second tap that arrives right after the first, so a quick
    // double tap calls login() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.login();
      }
    });
    // The WeChat button only gets a listener and has no field, which is why unbind never clears
    // it.
    view = finder.findRequiredView(source, R.id.id_account_wechat_login_btn, "method 'wechatLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.wechatLogin();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.loginBtn = null;
  }
}
