/*
 * Wires a CircleInfoFragment to its inflated layout. bind looks up three text views by resource id
 * and stores them in the fragment's fields. It then puts click listeners on six other views, each
 * forwarding to one fragment method. unbind clears only the three view fields and leaves the
 * listeners on the views. bind must run before the fragment reads nameText, departmentText or
 * hosText. If any id is missing from the layout, findRequiredView fails with the quoted field or
 * method name in its message.
 */
package com.melvodor.app.tool.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvodor.app.tool.R;

public class CircleInfoFragment$$ViewBinder<T extends CircleInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one local view variable is reused for every lookup. castView casts it to the declared
    // type of the target field, which is TextView for all three fields here.
    view = finder.findRequiredView(source, R.id.id_circle_name, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.id_circle_name, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.id_circle_office, "field 'departmentText'");
    target.departmentText = finder.castView(view, R.id.id_circle_office, "field 'departmentText'");
    view = finder.findRequiredView(source, R.id.id_circle_hos, "field 'hosText'");
    target.hosText = finder.castView(view, R.id.id_circle_hos, "field 'hosText'");
    view = finder.findRequiredView(source, R.id.id_circle_hospital_item, "method 'clickHos'");
    // DebouncingOnClickListener suppresses repeated taps in quick succession, so a double tap on
    // the hospital row calls clickHos once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickHos();
      }
    });
    view = finder.findRequiredView(source, R.id.id_circle_two_dim_code_btn, "method 'goToCircleTwoDimCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToCircleTwoDimCode();
      }
    });
    view = finder.findRequiredView(source, R.id.id_circle_member_btn, "method 'goToCircleMember'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToCircleMember();
      }
    });
    view = finder.findRequiredView(source, R.id.id_circle_name_item, "method 'clickCircleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickCircleName();
      }
    });
    view = finder.findRequiredView(source, R.id.id_circle_exit_btn, "method 'exitCircle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.exitCircle();
      }
    });
    view = finder.findRequiredView(source, R.id.id_circle_department_item, "method 'clickDepartment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickDepartment();
      }
    });
  }

  /**
   * Only the three view fields are nulled. The listeners set in bind stay on their views and still
   * hold target.
   */
  @Override public void unbind(T target) {
    target.nameText = null;
    target.departmentText = null;
    target.hosText = null;
  }
}
