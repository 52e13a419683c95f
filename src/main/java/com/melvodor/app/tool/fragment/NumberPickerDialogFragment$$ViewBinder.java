/*
 * Binds the wheel view to numberPicker and wires the enter and cancel buttons to clickEnter and
 * clickCancel through debounced listeners. Any of the three ids missing from the dialog layout
 * makes bind fail. unbind clears only numberPicker, since the buttons are never stored.
 */
package com.melvodor.app.tool.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvodor.app.tool.R;

/**
 * The generated class for finding and binding fields in [NumberPickerDialogFragment].
 */
public class NumberPickerDialogFragment$$ViewBinder<T extends com.melvodor.app.tool.fragment.NumberPickerDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.number_picker, "field 'numberPicker'");
    target.numberPicker = finder.castView(view, R.id.number_picker, "field 'numberPicker'");
    // The enter button is looked up only to attach its listener, so no field keeps it.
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
    target.numberPicker = null;
  }
}
