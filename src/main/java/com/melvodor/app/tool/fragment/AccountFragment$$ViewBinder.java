/*
 * Binds the account screen's labels, sections and portrait into the fragment by id. It attaches
 * debounced listeners so that taps on the reminder section, type button, feedback entry, logout
 * entry and user name row call the matching fragment methods. The user name row gets a listener
 * but no field. A missing id makes findRequiredView throw, so the layout must contain every id
 * used here.
 */
package com.melvodor.app.tool.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvodor.app.tool.R;

public class AccountFragment$$ViewBinder<T extends com.melvodor.app.tool.fragment.AccountFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_account_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.id_account_phone, "field 'phone'");
    // The field named userType holds the label at id_account_user_type; the method with the same
    // name is wired below to the separate type button.
    view = finder.findRequiredView(source, R.id.id_account_user_type, "field 'userType'");
    target.userType = finder.castView(view, R.id.id_account_user_type, "field 'userType'");
    view = finder.findRequiredView(source, R.id.id_account_bind_wechat_layout, "field 'wechatLayout'");
    // wechatLayout, remindLayout, typeBtn, feedback and logout are plain View fields, so they are
    // assigned without castView.
    target.wechatLayout = view;
    view = finder.findRequiredView(source, R.id.id_account_remind_layout, "field 'remindLayout' and method 'remind'");
    target.remindLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.remind();
      }
    });
    view = finder.findRequiredView(source, R.id.id_account_wechat, "field 'wechat'");
    target.wechat = finder.castView(view, R.id.id_account_wechat, "field 'wechat'");
    view = finder.findRequiredView(source, R.id.id_account_type_btn, "field 'typeBtn' and method 'userType'");
    target.typeBtn = view;
    // Debouncing drops a second tap that arrives too soon, so a double tap does not open the type
    // dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.userType();
      }
    });
    view = finder.findRequiredView(source, R.id.id_account_portrait, "field 'portrait'");
    target.portrait = finder.castView(view, R.id.id_account_portrait, "field 'portrait'");
    view = finder.findRequiredView(source, R.id.id_account_feedback, "field 'feedback' and method 'clickFeedback'");
    target.feedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickFeedback();
      }
    });
    view = finder.findRequiredView(source, R.id.id_account_name, "field 'name'");
    target.name = finder.castView(view, R.id.id_account_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.id_account_logout, "field 'logout' and method 'logout'");
    target.logout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.logout();
      }
    });
    // Only a listener is attached here; no field holds this view, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.id_account_user_name, "method 'clickUserName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickUserName();
      }
    });
  }

  /**
   * Clears the ten stored fields; the listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.phone = null;
    target.userType = null;
    target.wechatLayout = null;
    target.remindLayout = null;
    target.wechat = null;
    target.typeBtn = null;
    target.portrait = null;
    target.feedback = null;
    target.name = null;
    target.logout = null;
  }
}
