/*
 * Wires the overtime-entry form's views to its fragment. bind looks up five text views and stores
 * them in the fragment's fields. It then attaches debounced click listeners to four separate
 * container views, and those listeners call the fragment's picker methods. unbind clears only the
 * stored fields; the click listeners stay on the views.
 */
package com.melvodor.app.tool.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvodor.app.tool.R;

public class HolidayOverWorkAddFragment$$ViewBinder<T extends HolidayOverWorkAddFragment>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails with an error naming the field when the id is missing from the
        // layout, so every id looked up here must exist in the fragment's layout.
        view = finder.findRequiredView(source, R.id.id_holiday_remark, "field 'remarkText'");
        target.remarkText = finder.castView(view, R.id.id_holiday_remark, "field 'remarkText'");
        view = finder.findRequiredView(source, R.id.id_holiday_type_text, "field 'typeText'");
        target.typeText = finder.castView(view, R.id.id_holiday_type_text, "field 'typeText'");
        view = finder.findRequiredView(source, R.id.id_holiday_user_name, "field 'toUserName'");
        target.toUserName = finder.castView(view, R.id.id_holiday_user_name, "field 'toUserName'");
        view = finder.findRequiredView(source, R.id.id_holiday_data_text, "field 'dateText'");
        target.dateText = finder.castView(view, R.id.id_holiday_data_text, "field 'dateText'");
        view = finder.findRequiredView(source, R.id.id_holiday_number_text, "field 'numberText'");
        target.numberText = finder.castView(view, R.id.id_holiday_number_text,
                "field 'numberText'");

        // The click targets are the container rows, not the text views bound above. Tapping the
        // date row calls clickDate, which later writes into dateText.
        view = finder.findRequiredView(source, R.id.id_holiday_data, "method 'clickDate'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // opens one picker rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDate();
            }
        });
        view = finder.findRequiredView(source, R.id.id_holiday_number, "method 'clickNumber'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNumber();
            }
        });
        view = finder.findRequiredView(source, R.id.id_holiday_user, "method 'clickUser'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickUser();
            }
        });
        view = finder.findRequiredView(source, R.id.id_holiday_type, "method 'clickType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickType();
            }
        });
    }

    @Override
    public void unbind(T target) {

        // Only the view fields are cleared, so the fragment holds no reference to a destroyed
        // view.
        target.remarkText = null;
        target.typeText = null;
        target.toUserName = null;
        target.dateText = null;
        target.numberText = null;
    }
}
