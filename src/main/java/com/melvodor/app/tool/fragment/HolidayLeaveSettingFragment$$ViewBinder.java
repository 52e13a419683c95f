/*
 * Binds the settings fragment's single required list view and nulls it again on unbind.
 */
package com.melvodor.app.tool.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.melvodor.app.tool.R;

public class HolidayLeaveSettingFragment$$ViewBinder<T extends HolidayLeaveSettingFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.id_listview, "field 'listview'");
    }

    /**
     * Drops the list reference so the fragment does not keep the old layout.
     */
    @Override public void unbind(T target) {
        target.listview = null;
    }
}
