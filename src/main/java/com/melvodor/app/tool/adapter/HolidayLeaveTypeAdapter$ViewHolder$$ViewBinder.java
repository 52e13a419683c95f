/*
 * Connects the five views of HolidayLeaveTypeAdapter's row holder to their ids, and clears them on
 * unbind. name, img and duration are cast to their declared widget types. bg and check are
 * assigned as plain Views because those fields are typed View.
 */
package com.melvodor.app.tool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melvodor.app.tool.R;

public class HolidayLeaveTypeAdapter$ViewHolder$$ViewBinder<T extends HolidayLeaveTypeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Every lookup is required. A layout missing any of the five ids makes bind fail with the
    // quoted field description.
    view = finder.findRequiredView(source, R.id.id_home_item_icon_name, "field 'name'");
    target.name = finder.castView(view, R.id.id_home_item_icon_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.id_home_item_icon_img, "field 'img'");
    target.img = finder.castView(view, R.id.id_home_item_icon_img, "field 'img'");
    view = finder.findRequiredView(source, R.id.id_home_item_icon_bg, "field 'bg'");
    target.bg = view;
    view = finder.findRequiredView(source, R.id.id_home_item_arrange_type_check, "field 'check'");
    target.check = view;
    view = finder.findRequiredView(source, R.id.id_home_item_arrange_type_duration, "field 'duration'");
    target.duration = finder.castView(view, R.id.id_home_item_arrange_type_duration, "field 'duration'");
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.img = null;
    target.bg = null;
    target.check = null;
    target.duration = null;
  }
}
