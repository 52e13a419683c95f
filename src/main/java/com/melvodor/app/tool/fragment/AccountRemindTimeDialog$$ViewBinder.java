/*
 * Binds the reminder time dialog. The time picker is found, cast and stored in timePick. The
 * confirm and cancel buttons only get listeners that call clickEnter and clickCancel and have no
 * fields, so unbind clears only timePick.
 */
package com.melvodor.app.tool.fragment;

import android.view.View;
import android.widget.TimePicker;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvodor.app.tool.R;

/**
 * Auto-generated file. Do not modify.
 */
public class AccountRemindTimeDialog$$ViewBinder<T extends com.melvodor.app.tool.fragment.AccountRemindTimeDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_account_remind_time_pick, "field 'timePick'");
    target.timePick = finder.castView(view, R.id.id_account_remind_time_pick, "field 'timePick'");
    // A missing id makes findRequiredView fail during bind rather than later, when the button is
    // clicked.
    view = finder.findRequiredView(source, R.id.id_btn_enter, "method 'clickEnter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickEnter();
      }
    });
    view = finder.findRequiredView(source, R.id.id_btn_cacel, "method 'clickCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickCancel();
      }
    });
  }

  @Override public void unbind(T target) {
    target.timePick = null;
  }
}
