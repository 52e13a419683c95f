/*
 * Binds the user-type dialog. Two indicator views are stored as nurseBtn and nurseArrangeBtn. The
 * two surrounding row layouts both send taps, with the tapped view, to selectNurse, which tells
 * them apart by id, and the submit button calls changeUserType. unbind clears only the indicator
 * fields, because the rows and the button are not stored.
 */
package com.melvodor.app.tool.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvodor.app.tool.R;

/**
 * Auto-generated file. Do not modify.
 */
public class AccountTypeAddDialogFragment$$ViewBinder<T extends com.melvodor.app.tool.fragment.AccountTypeAddDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_account_type_nurse_btn, "field 'nurseBtn'");
    target.nurseBtn = view;
    view = finder.findRequiredView(source, R.id.id_account_type_nurse_arrange_btn, "field 'nurseArrangeBtn'");
    target.nurseArrangeBtn = view;
    // Taps are caught on the row layouts, not on the indicator views, so the whole row is the
    // touch target.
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

  @Override public void unbind(T target) {
    target.nurseBtn = null;
    target.nurseArrangeBtn = null;
  }
}
