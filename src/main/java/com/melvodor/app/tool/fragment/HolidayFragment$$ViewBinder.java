/*
 * Binds the holiday page's views to HolidayFragment's fields, failing with the quoted description
 * if any is missing or of the wrong type. It also attaches tap listeners that ignore rapid
 * repeats.
 */
package com.melvodor.app.tool.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvodor.app.tool.R;

public class HolidayFragment$$ViewBinder<T extends HolidayFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Plain View fields take the found view directly; only the switch and the list are cast to
    // their field types.
    view = finder.findRequiredView(source, R.id.id_holiday_limit_setting, "field 'limitSettingView' and method 'clickSetting'");
    target.limitSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSetting();
      }
    });
    view = finder.findRequiredView(source, R.id.id_holiday_layout, "field 'holidayLayout'");
    target.holidayLayout = view;
    // The leave-record and work-record rows each open their own page through the fragment's
    // handlers.
    view = finder.findRequiredView(source, R.id.id_holiday_leave_record, "field 'leaveRecordView' and method 'clickLeaveRecord'");
    target.leaveRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickLeaveRecord();
      }
    });
    // The switch is the one handler that receives the tapped view, which it passes on to
    // clickSwitch(View).
    view = finder.findRequiredView(source, R.id.id_holiday_switch, "field 'holidaySwitch' and method 'clickSwitch'");
    target.holidaySwitch = finder.<TextView>castView(view, R.id.id_holiday_switch, "field 'holidaySwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSwitch(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_holiday_work_record, "field 'workRecordView' and method 'clickWorkRecord'");
    target.workRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickWorkRecord();
      }
    });
    // The list is bound as a field only, with no click handler.
    view = finder.findRequiredView(source, R.id.id_listview, "field 'listview'");
    target.listview = finder.<ListView>castView(view, R.id.id_listview, "field 'listview'");
  }

  /**
   * Clears all six fields; the tap listeners remain on their views.
   */
  @Override public void unbind(T target) {
    target.limitSettingView = null;
    target.holidayLayout = null;
    target.leaveRecordView = null;
    target.holidaySwitch = null;
    target.workRecordView = null;
    target.listview = null;
  }
}
