/*
 * Binds the circle-name text and the code image to the fragment, failing with the quoted
 * description if a view is missing or of the wrong type. Taps on id_circle_add_wechat go to
 * circleAddWechat() through a listener that drops rapid repeat taps.
 */
package com.melvodor.app.tool.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvodor.app.tool.R;

public class CircleUserAddWechatFragment$$ViewBinder<T extends CircleUserAddWechatFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_circle_name, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.id_circle_name, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.id_circle_two_dim_code_img, "field 'twoDimCodeImage'");
    target.twoDimCodeImage = finder.castView(view, R.id.id_circle_two_dim_code_img, "field 'twoDimCodeImage'");
    view = finder.findRequiredView(source, R.id.id_circle_add_wechat, "method 'circleAddWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.circleAddWechat();
      }
    });
  }

  /**
   * Only the two fields are cleared; the click listener stays on its view.
   */
  @Override public void unbind(T target) {
    target.nameText = null;
    target.twoDimCodeImage = null;
  }
}
