/*
 * Binds the type dialog's list view into its listview field and clears that field on unbind. A
 * missing id in the layout makes bind fail with an error naming the field.
 */
package com.melvodor.app.tool.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.melvodor.app.tool.R;

public class HolidayOverWorkTypeDialogFragment$$ViewBinder<T extends HolidayOverWorkTypeDialogFragment>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target,
                     Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.id_listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.id_listview, "field 'listview'");
    }

    @Override
    public void unbind(T target) {

        target.listview = null;
    }
}
