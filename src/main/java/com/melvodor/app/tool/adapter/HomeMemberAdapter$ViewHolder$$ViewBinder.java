/*
 * Connects the four views of HomeMemberAdapter's row holder to the member grid item ids, casting
 * each to its field type, and nulls them on unbind. It covers the same layout as MemberAdapter's
 * binder, plus the portrait text view used for the member count.
 */
package com.melvodor.app.tool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melvodor.app.tool.R;

public class HomeMemberAdapter$ViewHolder$$ViewBinder<T extends HomeMemberAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Every id is required, so the grid item layout must contain all four. A missing one makes
    // bind fail with the quoted field description.
    view = finder.findRequiredView(source, R.id.id_circle_member_girdview_item_name, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.id_circle_member_girdview_item_name, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.id_circle_member_girdview_item_portrait_text, "field 'portraitText'");
    target.portraitText = finder.castView(view, R.id.id_circle_member_girdview_item_portrait_text, "field 'portraitText'");
    view = finder.findRequiredView(source, R.id.id_circle_member_girdview_item_portrait, "field 'portraitImage'");
    target.portraitImage = finder.castView(view, R.id.id_circle_member_girdview_item_portrait, "field 'portraitImage'");
    view = finder.findRequiredView(source, R.id.id_circle_member_girdview_item_del, "field 'del'");
    target.del = finder.castView(view, R.id.id_circle_member_girdview_item_del, "field 'del'");
  }

  @Override public void unbind(T target) {
    target.nameText = null;
    target.portraitText = null;
    target.portraitImage = null;
    target.del = null;
  }
}
