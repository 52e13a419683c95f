/*
 * Binds the replace screen's eight views into ArrangeActionReplaceFragment fields. Image and text
 * views are cast to their declared types, while iconBg stays a plain View. It attaches debounced
 * clicks: the replace button calls clickReplace and the from-user layout calls clickToUser. unbind
 * nulls all eight fields and leaves the listeners on their views.
 */
package com.melvodor.app.tool.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvodor.app.tool.R;

public class ArrangeActionReplaceFragment$$ViewBinder<T extends ArrangeActionReplaceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_home_item_to_user_img, "field 'toUserImg'");
    target.toUserImg = finder.castView(view, R.id.id_home_item_to_user_img, "field 'toUserImg'");
    view = finder.findRequiredView(source, R.id.id_home_item_name, "field 'name'");
    target.name = finder.castView(view, R.id.id_home_item_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.id_home_item_icon_bg, "field 'iconBg'");
    // There is no cast here because the field is typed View, so any kind of view fits.
    target.iconBg = view;
    view = finder.findRequiredView(source, R.id.id_home_item_icon_img, "field 'iconImg'");
    target.iconImg = finder.castView(view, R.id.id_home_item_icon_img, "field 'iconImg'");
    view = finder.findRequiredView(source, R.id.id_home_item_from_user_name, "field 'fromUserName'");
    target.fromUserName = finder.castView(view, R.id.id_home_item_from_user_name, "field 'fromUserName'");
    view = finder.findRequiredView(source, R.id.id_home_item_icon_name, "field 'iconName'");
    target.iconName = finder.castView(view, R.id.id_home_item_icon_name, "field 'iconName'");
    view = finder.findRequiredView(source, R.id.id_home_item_to_user_name, "field 'toUserName'");
    target.toUserName = finder.castView(view, R.id.id_home_item_to_user_name, "field 'toUserName'");
    view = finder.findRequiredView(source, R.id.id_home_item_from_user_img, "field 'fromUserImg'");
    target.fromUserImg = finder.castView(view, R.id.id_home_item_from_user_img, "field 'fromUserImg'");
    // The replace button starts a chain of requests, and debouncing helps keep a rapid double tap
    // from starting that chain twice.
    view = finder.findRequiredView(source, R.id.id_arrange_btn_replace, "method 'clickReplace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickReplace();
      }
    });
    // The tap target for clickToUser is the from-user layout, and the handler opens a member
    // picker dialog.
    view = finder.findRequiredView(source, R.id.id_home_item_from_user_layout, "method 'clickToUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickToUser();
      }
    });
  }

  /**
   * The order differs from bind, but every one of the eight bound fields is cleared.
   */
  @Override public void unbind(T target) {
    target.toUserImg = null;
    target.name = null;
    target.iconBg = null;
    target.iconImg = null;
    target.fromUserName = null;
    target.iconName = null;
    target.toUserName = null;
    target.fromUserImg = null;
  }
}
