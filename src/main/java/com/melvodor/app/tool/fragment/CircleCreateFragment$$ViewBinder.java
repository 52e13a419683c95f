/*
 * Wires CircleCreateFragment's views by id. The hospital and department text fields also get click
 * listeners that call clickHos and clickDepartment, and the name field is bound only as a field.
 * The submit button, which has no field, calls submit. Each lookup fails if its id is missing, and
 * unbind clears the three fields but leaves the listeners on the views.
 */
package com.melvodor.app.tool.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvodor.app.tool.R;

public class CircleCreateFragment$$ViewBinder<T extends com.melvodor.app.tool.fragment.CircleCreateFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_circle_hos, "field 'hosText' and method 'clickHos'");
    target.hosText = finder.castView(view, R.id.id_circle_hos, "field 'hosText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickHos();
        }
      });
    view = finder.findRequiredView(source, R.id.id_circle_name, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.id_circle_name, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.id_circle_office, "field 'officeText' and method 'clickDepartment'");
    target.officeText = finder.castView(view, R.id.id_circle_office, "field 'officeText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickDepartment();
        }
      });
    // Only a click target; no field holds this button, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.id_account_submit_btn, "method 'submit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.submit();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.hosText = null;
    target.nameText = null;
    target.officeText = null;
  }
}
