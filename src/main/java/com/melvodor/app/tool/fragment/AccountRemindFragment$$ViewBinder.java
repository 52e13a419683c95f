/*
 * Binds the reminder screen's views with ButterKnife. The switch row and time row are stored as
 * plain Views and pass their taps, along with the tapped view, to clickSwitch and clickRemindTime.
 * The message field and time description are looked up, cast to their declared types and stored.
 * unbind nulls all four fields, so the fragment must not use them afterwards.
 */
package com.melvodor.app.tool.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvodor.app.tool.R;

/**
 * Auto-generated file. Do not modify.
 */
public class AccountRemindFragment$$ViewBinder<T extends com.melvodor.app.tool.fragment.AccountRemindFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_account_remind_switch, "field 'remindSwitchView' and method 'clickSwitch'");
    // No castView is needed here because the field is declared as View, so the found view is
    // stored as it is.
    target.remindSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSwitch(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_account_remind_time, "field 'remindTimeView' and method 'clickRemindTime'");
    target.remindTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickRemindTime(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_account_remind_msg, "field 'remindMsgView'");
    // castView checks the found view against the field's declared type, which is EditText for the
    // message.
    target.remindMsgView = finder.castView(view, R.id.id_account_remind_msg, "field 'remindMsgView'");
    view = finder.findRequiredView(source, R.id.id_account_remind_time_desc, "field 'timeDescText'");
    target.timeDescText = finder.castView(view, R.id.id_account_remind_time_desc, "field 'timeDescText'");
  }

  @Override public void unbind(T target) {
    target.remindSwitchView = null;
    target.remindTimeView = null;
    target.remindMsgView = null;
    target.timeDescText = null;
  }
}
