/*
 * Fills an ArrangeRecordAdapter.ViewHolder from a row view by looking up each id with
 * findRequiredView and casting it to the field's type. img is an ImageView and the other four
 * fields are TextViews. unbind nulls all five fields.
 */
package com.melvodor.app.tool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melvodor.app.tool.R;

public class ArrangeRecordAdapter$ViewHolder$$ViewBinder<T extends ArrangeRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_home_item_name, "field 'name'");
    target.name = finder.castView(view, R.id.id_home_item_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.id_home_item_icon_img, "field 'img'");
    target.img = finder.castView(view, R.id.id_home_item_icon_img, "field 'img'");
    view = finder.findRequiredView(source, R.id.id_home_item_user, "field 'user'");
    target.user = finder.castView(view, R.id.id_home_item_user, "field 'user'");
    view = finder.findRequiredView(source, R.id.id_home_item_time, "field 'time'");
    target.time = finder.castView(view, R.id.id_home_item_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.id_home_item_desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.id_home_item_desc, "field 'desc'");
  }

  /**
   * Releases the row's views so the holder no longer refers to them.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.img = null;
    target.user = null;
    target.time = null;
    target.desc = null;
  }
}
