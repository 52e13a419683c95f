/*
 * Wires an AccountTypeDialogFragment to its inflated views. bind looks up two required views and
 * stores them in fields, then attaches debounced click listeners that send both option layouts to
 * selectNurse and the submit view to changeUserType. unbind clears the two fields.
 */
package com.melvodor.app.tool.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvodor.app.tool.R;

public class AccountTypeDialogFragment$$ViewBinder<T extends AccountTypeDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_account_type_nurse_arrange_btn, "field 'nurseArrangeBtn'");
    target.nurseArrangeBtn = view;
    view = finder.findRequiredView(source, R.id.id_account_type_nurse_btn, "field 'nurseBtn'");
    target.nurseBtn = view;
    // Both layouts share one handler, and selectNurse tells them apart by the clicked view's id.
    view = finder.findRequiredView(source, R.id.id_account_type_nurse_layout, "method 'selectNurse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectNurse(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_account_type_nurse_arrange_layout, "method 'selectNurse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectNurse(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_account_submit_btn, "method 'changeUserType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeUserType(p0);
      }
    });
  }

  /**
   * Only the stored fields are cleared, and the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.nurseArrangeBtn = null;
    target.nurseBtn = null;
  }
}
