/*
 * Copies views out of an ArrangeActionTypeAdapter row into the fields of its ViewHolder, and
 * clears them again. bind looks up each id with findRequiredView, passing a text that names the
 * field. castView then narrows name, img and duration to their declared types. check and bg stay
 * plain Views. unbind nulls the same five fields.
 */
package com.melvodor.app.tool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melvodor.app.tool.R;

public class ArrangeActionTypeAdapter$ViewHolder$$ViewBinder<T extends ArrangeActionTypeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_home_item_icon_name, "field 'name'");
    target.name = finder.castView(view, R.id.id_home_item_icon_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.id_home_item_arrange_type_check, "field 'check'");
    // check is declared as a View, so the found view is stored without a cast.
    target.check = view;
    view = finder.findRequiredView(source, R.id.id_home_item_icon_img, "field 'img'");
    target.img = finder.castView(view, R.id.id_home_item_icon_img, "field 'img'");
    view = finder.findRequiredView(source, R.id.id_home_item_arrange_type_duration, "field 'duration'");
    target.duration = finder.castView(view, R.id.id_home_item_arrange_type_duration, "field 'duration'");
    view = finder.findRequiredView(source, R.id.id_home_item_icon_bg, "field 'bg'");
    target.bg = view;
  }

  /**
   * Drops every view reference, so the holder no longer keeps the row's views alive.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.check = null;
    target.img = null;
    target.duration = null;
    target.bg = null;
  }
}
