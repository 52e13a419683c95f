/*
 * Binds the hour and day wheels to the dialog's fields, failing with the quoted description if a
 * view is missing or of the wrong type. The confirm and cancel buttons go to clickEnter() and
 * clickCancel() through listeners that ignore rapid repeat taps.
 */
package com.melvodor.app.tool.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvodor.app.tool.R;

public class DayHourPickerDialogFragment$$ViewBinder<T extends DayHourPickerDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.number_picker_hour, "field 'hourPicker'");
    target.hourPicker = finder.castView(view, R.id.number_picker_hour, "field 'hourPicker'");
    view = finder.findRequiredView(source, R.id.number_picker_day, "field 'dayPicker'");
    target.dayPicker = finder.castView(view, R.id.number_picker_day, "field 'dayPicker'");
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

  /**
   * Only the wheel fields are cleared; the button listeners stay set.
   */
  @Override public void unbind(T target) {
    target.hourPicker = null;
    target.dayPicker = null;
  }
}
