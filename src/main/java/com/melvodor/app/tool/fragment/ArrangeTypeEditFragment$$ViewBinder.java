/*
 * Wires an ArrangeTypeEditFragment to its layout. bind looks up each required view by id inside
 * source and casts it into the matching target field. For the clickable views it also attaches a
 * debouncing listener that forwards the click to a target method. unbind sets the same eleven
 * fields back to null but leaves the listeners on the views. bind must run before the fragment
 * touches these fields, and every lookup has to find its view for binding to complete.
 */
package com.melvodor.app.tool.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvodor.app.tool.R;

public class ArrangeTypeEditFragment$$ViewBinder<T extends ArrangeTypeEditFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is the label ButterKnife puts in its error when the view is absent.
    // One lookup here serves both the end field and the clickEndTime handler.
    view = finder.findRequiredView(source, R.id.id_home_item_arrange_type_end, "field 'end' and method 'clickEndTime'");
    target.end = finder.castView(view, R.id.id_home_item_arrange_type_end, "field 'end'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // castParam hands the clicked view over as a TextView, so clickEndTime can write the
        // picked time back into the same view the picker was opened from.
        target.clickEndTime(
          finder.<TextView>castParam(p0, "doClick", 0, "clickEndTime", 0));
      }
    });
    // The four layout rows stay plain View fields, so they need no cast; the fragment only changes
    // their visibility.
    target.remarkLayout = finder.findRequiredView(source, R.id.id_holiday_leave_remark_layout, "field 'remarkLayout'");
    target.durationLayout = finder.findRequiredView(source, R.id.id_holiday_leave_duration_layout, "field 'durationLayout'");
    target.endLayout = finder.findRequiredView(source, R.id.id_home_item_arrange_type_end_layout, "field 'endLayout'");
    target.startLayout = finder.findRequiredView(source, R.id.id_home_item_arrange_type_start_layout, "field 'startLayout'");
    view = finder.findRequiredView(source, R.id.id_home_item_arrange_type_name, "field 'name'");
    target.name = finder.castView(view, R.id.id_home_item_arrange_type_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.id_home_item_arrange_type_start, "field 'start' and method 'clickStarTime'");
    target.start = finder.castView(view, R.id.id_home_item_arrange_type_start, "field 'start'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The start view is passed through the same way, so the start picker writes into the start
        // label.
        target.clickStarTime(
          finder.<TextView>castParam(p0, "doClick", 0, "clickStarTime", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.id_home_item_arrange_type_color_layout, "field 'colorTab'");
    target.colorTab = finder.castView(view, R.id.id_home_item_arrange_type_color_layout, "field 'colorTab'");
    view = finder.findRequiredView(source, R.id.id_home_item_arrange_type, "field 'type' and method 'clickType'");
    target.type = finder.castView(view, R.id.id_home_item_arrange_type, "field 'type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // clickType and clickDuration take no argument, so the clicked view p0 is dropped.
        target.clickType();
      }
    });
    view = finder.findRequiredView(source, R.id.id_holiday_leave_duration, "field 'durationText' and method 'clickDuration'");
    target.durationText = finder.castView(view, R.id.id_holiday_leave_duration, "field 'durationText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickDuration();
      }
    });
    view = finder.findRequiredView(source, R.id.id_holiday_leave_remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.id_holiday_leave_remark, "field 'remark'");
    // The submit button is looked up only to attach its listener. No field holds it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.id_account_submit_btn, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
  }

  /**
   * Clearing the fields drops the fragment's references to the views. The views keep their
   * listeners, which still point at target.
   */
  @Override public void unbind(T target) {
    target.end = null;
    target.remarkLayout = null;
    target.durationLayout = null;
    target.endLayout = null;
    target.startLayout = null;
    target.name = null;
    target.start = null;
    target.colorTab = null;
    target.type = null;
    target.durationText = null;
    target.remark = null;
  }
}
