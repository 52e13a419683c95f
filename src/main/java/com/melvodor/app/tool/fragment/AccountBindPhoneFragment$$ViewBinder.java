/*
 * Extends the verification-code fragment's binder. super.bind runs first so the inherited fields
 * are bound, then the bind phone button is stored and wired to bindPhone through a debounced
 * listener.
 */
package com.melvodor.app.tool.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvodor.app.tool.R;

public class AccountBindPhoneFragment$$ViewBinder<T extends com.melvodor.app.tool.fragment.AccountBindPhoneFragment> extends com.melvodor.app.tool.fragment.AccountVCodeFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.id_account_bind_phone_btn, "field 'bindPhoneBtn' and method 'bindPhone'");
    target.bindPhoneBtn = finder.castView(view, R.id.id_account_bind_phone_btn, "field 'bindPhoneBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.bindPhone();
      }
    });
  }

  @Override public void unbind(T target) {
    // The parent's fields are cleared first, then this class's own button field.
    super.unbind(target);

    target.bindPhoneBtn = null;
  }
}
