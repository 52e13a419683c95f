/*
 * Binds the leave-type form's name, colour group, remark and duration views into the fragment. It
 * routes duration and submit taps to clickDuration and submit through debounced listeners. unbind
 * clears the four fields but leaves the listeners attached.
 */
package com.melvodor.app.tool.fragment;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvodor.app.tool.R;

public class HolidayTypeAddFragment$$ViewBinder<T extends HolidayTypeAddFragment>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.id_holiday_leave_name, "field 'name'");
        target.name = finder.castView(view, R.id.id_holiday_leave_name, "field 'name'");
        view = finder.findRequiredView(source, R.id.id_holiday_leave_color, "field 'colorTab'");
        target.colorTab = finder.castView(view, R.id.id_holiday_leave_color, "field 'colorTab'");
        view = finder.findRequiredView(source, R.id.id_holiday_leave_remark, "field 'remark'");
        target.remark = finder.castView(view, R.id.id_holiday_leave_remark, "field 'remark'");
        // The duration text view is both a bound field and a click target. One lookup serves both,
        // and the listener sits on the same view that shows the chosen days.
        view = finder.findRequiredView(source, R.id.id_holiday_leave_duration,
                "field 'durationText' and method 'clickDuration'");
        target.durationText = finder.castView(view, R.id.id_holiday_leave_duration,
                "field 'durationText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDuration();
            }
        });
        // The submit button is only a click target and is not stored on the fragment.
        view = finder.findRequiredView(source, R.id.id_account_submit_btn, "method 'submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
    }

    @Override
    public void unbind(T target) {

        target.name = null;
        target.colorTab = null;
        target.remark = null;
        target.durationText = null;
    }
}
