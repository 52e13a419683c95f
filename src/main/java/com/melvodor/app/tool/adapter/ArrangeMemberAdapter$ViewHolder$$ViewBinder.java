/*
 * Fills an ArrangeMemberAdapter.ViewHolder's check, portrait and name fields from a row view
 * through findRequiredView, and nulls them in unbind. portrait and name are cast to ImageView and
 * TextView.
 */
package com.melvodor.app.tool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melvodor.app.tool.R;

public class ArrangeMemberAdapter$ViewHolder$$ViewBinder<T extends ArrangeMemberAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_home_item_arrange_type_check, "field 'check'");
    // check keeps the found view as a plain View, because that is its declared type.
    target.check = view;
    view = finder.findRequiredView(source, R.id.id_circle_member_girdview_item_portrait, "field 'portrait'");
    target.portrait = finder.castView(view, R.id.id_circle_member_girdview_item_portrait, "field 'portrait'");
    view = finder.findRequiredView(source, R.id.id_circle_member_girdview_item_name, "field 'name'");
    target.name = finder.castView(view, R.id.id_circle_member_girdview_item_name, "field 'name'");
  }

  @Override public void unbind(T target) {
    target.check = null;
    target.portrait = null;
    target.name = null;
  }
}
