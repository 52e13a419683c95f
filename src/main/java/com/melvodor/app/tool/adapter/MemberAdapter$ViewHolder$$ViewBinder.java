/*
 * Connects MemberAdapter's row holder to the portrait, delete and name views of the member grid
 * item, and nulls those three fields on unbind. Each lookup is required, so a layout missing any
 * of the ids makes bind fail with the quoted field description.
 */
package com.melvodor.app.tool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melvodor.app.tool.R;

public class MemberAdapter$ViewHolder$$ViewBinder<T extends MemberAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_circle_member_girdview_item_portrait, "field 'portraitImage'");
    target.portraitImage = finder.castView(view, R.id.id_circle_member_girdview_item_portrait, "field 'portraitImage'");
    view = finder.findRequiredView(source, R.id.id_circle_member_girdview_item_del, "field 'del'");
    target.del = finder.castView(view, R.id.id_circle_member_girdview_item_del, "field 'del'");
    view = finder.findRequiredView(source, R.id.id_circle_member_girdview_item_name, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.id_circle_member_girdview_item_name, "field 'nameText'");
  }

  /**
   * Only the holder's references are dropped; the views remain in their row.
   */
  @Override public void unbind(T target) {
    target.portraitImage = null;
    target.del = null;
    target.nameText = null;
  }
}
