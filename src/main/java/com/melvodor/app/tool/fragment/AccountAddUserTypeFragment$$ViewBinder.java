/*
 * Binds the fragment's name box, user type label and portrait by view id. It also wires the user
 * type label and the submit button to the fragment's userType and submit methods through debounced
 * listeners, which drop taps repeated too quickly.
 */
package com.melvodor.app.tool.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvodor.app.tool.R;

public class AccountAddUserTypeFragment$$ViewBinder<T extends com.melvodor.app.tool.fragment.AccountAddUserTypeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the inflated layout, so every id used here
    // must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.id_account_name, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.id_account_name, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.id_account_user_type, "field 'userTypeText' and method 'userType'");
    target.userTypeText = finder.castView(view, R.id.id_account_user_type, "field 'userTypeText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.userType();
      }
    });
    view = finder.findRequiredView(source, R.id.id_account_portrait, "field 'portrait'");
    target.portrait = finder.castView(view, R.id.id_account_portrait, "field 'portrait'");
    view = finder.findRequiredView(source, R.id.id_account_submit_btn, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.submit();
      }
    });
  }

  /**
   * Clears only the fields; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.nameText = null;
    target.userTypeText = null;
    target.portrait = null;
  }
}
