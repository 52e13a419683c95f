/*
 * Binds HolidayLeaveAddFragment's six text views and five tap handlers from a layout root. Each
 * lookup is required, so a missing id fails during bind instead of leaving a null field. unbind
 * clears only the view fields, because the listeners are held by the views themselves.
 */
package com.melvodor.app.tool.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvodor.app.tool.R;

public class HolidayLeaveAddFragment$$ViewBinder<T extends HolidayLeaveAddFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView resolves the id against source, and castView assigns the view to the
        // target's field type. The quoted text only names the member in the error raised when the
        // view is absent.
        view = finder.findRequiredView(source, R.id.id_holiday_type_text, "field 'typeText'");
        target.typeText = finder.castView(view, R.id.id_holiday_type_text, "field 'typeText'");
        // This view is both a bound field and a click target, so the same lookup feeds the field
        // assignment and the listener below.
        view = finder.findRequiredView(source, R.id.id_holiday_data_to_text, "field 'dateToText' and method 'clickEndDate'");
        target.dateToText = finder.castView(view, R.id.id_holiday_data_to_text, "field 'dateToText'");
        // The debouncing listener ignores further taps until the main thread has run again after a
        // handled one, so a quick double tap does not open two pickers or dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickEndDate();
            }
        });
        view = finder.findRequiredView(source, R.id.id_holiday_user_name, "field 'toUserName'");
        target.toUserName = finder.castView(view, R.id.id_holiday_user_name, "field 'toUserName'");
        view = finder.findRequiredView(source, R.id.id_holiday_number_text, "field 'numberText'");
        target.numberText = finder.castView(view, R.id.id_holiday_number_text, "field 'numberText'");
        view = finder.findRequiredView(source, R.id.id_holiday_data_text, "field 'dateText'");
        target.dateText = finder.castView(view, R.id.id_holiday_data_text, "field 'dateText'");
        view = finder.findRequiredView(source, R.id.id_holiday_remark, "field 'remarkText'");
        target.remarkText = finder.castView(view, R.id.id_holiday_remark, "field 'remarkText'");
        // The remaining four ids are rows bound only for clicks, with no field on the fragment.
        view = finder.findRequiredView(source, R.id.id_holiday_type, "method 'clickType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickType();
            }
        });
        view = finder.findRequiredView(source, R.id.id_holiday_data, "method 'clickStartDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickStartDate();
            }
        });
        view = finder.findRequiredView(source, R.id.id_holiday_number, "method 'clickNumber'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickNumber();
            }
        });
        view = finder.findRequiredView(source, R.id.id_holiday_user, "method 'clickUser'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickUser();
            }
        });
    }

    /**
     * Nulls the views so the fragment stops referencing them once its layout is gone.
     */
    @Override public void unbind(T target) {
        target.typeText = null;
        target.dateToText = null;
        target.toUserName = null;
        target.numberText = null;
        target.dateText = null;
        target.remarkText = null;
    }
}
