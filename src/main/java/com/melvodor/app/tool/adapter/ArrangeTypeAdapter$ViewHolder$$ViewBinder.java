/*
 * Fills an ArrangeTypeAdapter.ViewHolder's name, duration, bg and img fields from a row view, and
 * nulls them in unbind. Each id goes through findRequiredView. name and duration are cast to
 * TextView and img to ImageView.
 */
package com.melvodor.app.tool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melvodor.app.tool.R;

public class ArrangeTypeAdapter$ViewHolder$$ViewBinder<T extends ArrangeTypeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_home_item_icon_name, "field 'name'");
    target.name = finder.castView(view, R.id.id_home_item_icon_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.id_home_item_arrange_type_duration, "field 'duration'");
    target.duration = finder.castView(view, R.id.id_home_item_arrange_type_duration, "field 'duration'");
    view = finder.findRequiredView(source, R.id.id_home_item_icon_bg, "field 'bg'");
    // bg is declared as a plain View and is used only for its background colour, so it is stored
    // uncast.
    target.bg = view;
    view = finder.findRequiredView(source, R.id.id_home_item_icon_img, "field 'img'");
    target.img = finder.castView(view, R.id.id_home_item_icon_img, "field 'img'");
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.duration = null;
    target.bg = null;
    target.img = null;
  }
}
