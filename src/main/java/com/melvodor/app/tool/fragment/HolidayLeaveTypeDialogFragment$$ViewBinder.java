/*
 * Binds the type dialog's list view and puts a debounced tap handler on the add type button, which
 * has no field of its own. A missing view for either id fails the bind at once.
 */
package com.melvodor.app.tool.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvodor.app.tool.R;

public class HolidayLeaveTypeDialogFragment$$ViewBinder<T extends HolidayLeaveTypeDialogFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.id_listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.id_holiday_type_btn, "method 'clickAddTypeBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickAddTypeBtn();
            }
        });
    }

    /**
     * Only listview is cleared, since the button was never stored on the target.
     */
    @Override public void unbind(T target) {
        target.listview = null;
    }
}
