/*
 * Looks up, by resource id, each view that the exchange-detail fragment needs from the inflated
 * source and stores it in the fragment's protected fields. It also attaches click listeners that
 * route the accept, reject and cancel buttons to the fragment's handler methods. bind must run
 * before any code reads those fields. unbind sets the same sixteen fields back to null, so the
 * fragment no longer holds the views.
 */
package com.melvodor.app.tool.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvodor.app.tool.R;

public class ArrangeRecordDetailExchangeFragment$$ViewBinder<T extends ArrangeRecordDetailExchangeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the three anonymous click listeners below can capture it and call its
   * handlers later. Each findRequiredView fails with the quoted field description if the layout
   * has no view with that id, so every id here must exist in the fragment's layout.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_home_item_from_user_img, "field 'fromUserImg'");
    target.fromUserImg = finder.castView(view, R.id.id_home_item_from_user_img, "field 'fromUserImg'");
    // One lookup serves both the btnCancel field and the cancelBtn click handler, which is why the
    // description names both.
    view = finder.findRequiredView(source, R.id.id_home_item_btn_cancel, "field 'btnCancel' and method 'cancelBtn'");
    target.btnCancel = finder.castView(view, R.id.id_home_item_btn_cancel, "field 'btnCancel'");
    // DebouncingOnClickListener drops clicks that arrive before its re-enable has run on the main
    // thread, so a fast double tap reaches cancelBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancelBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.id_home_item_btn_accept, "field 'btnAccept' and method 'acceptBtn'");
    target.btnAccept = finder.castView(view, R.id.id_home_item_btn_accept, "field 'btnAccept'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.acceptBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.id_home_item_record_icon_bg, "field 'recordIconBg'");
    target.recordIconBg = finder.castView(view, R.id.id_home_item_record_icon_bg, "field 'recordIconBg'");
    view = finder.findRequiredView(source, R.id.id_home_item_record_name, "field 'recordName'");
    target.recordName = finder.castView(view, R.id.id_home_item_record_name, "field 'recordName'");
    view = finder.findRequiredView(source, R.id.id_arrange_to_layout, "field 'arrangeToLayout'");
    // arrangeToLayout is declared as a plain View, so the found view is stored as it is, with no
    // cast.
    target.arrangeToLayout = view;
    view = finder.findRequiredView(source, R.id.id_arrange_from_layout, "field 'arrangeFromLayout'");
    target.arrangeFromLayout = view;
    view = finder.findRequiredView(source, R.id.id_home_item_btn_reject, "field 'btnReject' and method 'rejectBtn'");
    target.btnReject = finder.castView(view, R.id.id_home_item_btn_reject, "field 'btnReject'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rejectBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.id_home_item_to_user_img, "field 'toUserImg'");
    target.toUserImg = finder.castView(view, R.id.id_home_item_to_user_img, "field 'toUserImg'");
    view = finder.findRequiredView(source, R.id.id_home_item_record_status, "field 'recordStatus'");
    target.recordStatus = finder.castView(view, R.id.id_home_item_record_status, "field 'recordStatus'");
    view = finder.findRequiredView(source, R.id.id_home_item_from_user_name, "field 'fromUserName'");
    target.fromUserName = finder.castView(view, R.id.id_home_item_from_user_name, "field 'fromUserName'");
    view = finder.findRequiredView(source, R.id.id_home_item_arrange_record_type, "field 'recordType'");
    target.recordType = finder.castView(view, R.id.id_home_item_arrange_record_type, "field 'recordType'");
    view = finder.findRequiredView(source, R.id.id_home_item_record_time, "field 'recordTime'");
    target.recordTime = finder.castView(view, R.id.id_home_item_record_time, "field 'recordTime'");
    view = finder.findRequiredView(source, R.id.id_home_item_remark, "field 'itemRemark'");
    target.itemRemark = finder.castView(view, R.id.id_home_item_remark, "field 'itemRemark'");
    view = finder.findRequiredView(source, R.id.id_home_item_remark_layout, "field 'itemRemarkLayout'");
    target.itemRemarkLayout = view;
    view = finder.findRequiredView(source, R.id.id_home_item_to_user_name, "field 'toUserName'");
    target.toUserName = finder.castView(view, R.id.id_home_item_to_user_name, "field 'toUserName'");
  }

  /**
   * Clears every field that bind set, in any order. After this the fragment's getters return null
   * until bind runs again.
   */
  @Override public void unbind(T target) {
    target.fromUserImg = null;
    target.btnCancel = null;
    target.btnAccept = null;
    target.recordIconBg = null;
    target.recordName = null;
    target.arrangeToLayout = null;
    target.arrangeFromLayout = null;
    target.btnReject = null;
    target.toUserImg = null;
    target.recordStatus = null;
    target.fromUserName = null;
    target.recordType = null;
    target.recordTime = null;
    target.itemRemark = null;
    target.itemRemarkLayout = null;
    target.toUserName = null;
  }
}
