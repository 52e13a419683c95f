/*
 * Connects an ArrangeViewWeekFragment to its inflated layout. bind looks up each required view by
 * resource id, casts it to the field's declared type where needed, and stores it on the target. It
 * also attaches click listeners that forward to four of the fragment's methods. unbind clears the
 * same thirteen fields. bind must run before any of those fields are read.
 */
package com.melvodor.app.tool.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mobeta.android.dslv.DragSortListView;
import com.melvodor.app.tool.R;

public class ArrangeViewWeekFragment$$ViewBinder<T extends ArrangeViewWeekFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each description string is used in the error that findRequiredView raises when source lacks
   * the id, so a layout missing any of these ids fails here rather than later with a null field.
   * target is final so the anonymous listeners can capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_arrange_btn_exchange_action, "field 'arrangeBtnExchangeAction' and method 'arrangeExchangeAction'");
    // Fields declared as plain View are assigned directly; castView is only used where the field
    // has a narrower type.
    target.arrangeBtnExchangeAction = view;
    // DebouncingOnClickListener ignores repeated clicks arriving in quick succession, so rapid
    // taps reach arrangeExchangeAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.arrangeExchangeAction();
      }
    });
    view = finder.findRequiredView(source, R.id.id_arrange_layout_exchange, "field 'exchangeLayout'");
    target.exchangeLayout = finder.castView(view, R.id.id_arrange_layout_exchange, "field 'exchangeLayout'");
    view = finder.findRequiredView(source, R.id.id_arrange_type_layout, "field 'arrangeTypeLayout'");
    target.arrangeTypeLayout = finder.castView(view, R.id.id_arrange_type_layout, "field 'arrangeTypeLayout'");
    view = finder.findRequiredView(source, R.id.id_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.id_listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.id_arrange_detail_week_time, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.id_arrange_detail_week_time, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.id_view_week_header, "field 'viewWeekHeaderLayout'");
    target.viewWeekHeaderLayout = finder.castView(view, R.id.id_view_week_header, "field 'viewWeekHeaderLayout'");
    // One lookup serves both the btnArrange field and the arrangeAction listener.
    view = finder.findRequiredView(source, R.id.id_arrange_btn, "field 'btnArrange' and method 'arrangeAction'");
    target.btnArrange = finder.castView(view, R.id.id_arrange_btn, "field 'btnArrange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.arrangeAction();
      }
    });
    view = finder.findRequiredView(source, R.id.id_arrange_layout, "field 'arrangeLayout'");
    target.arrangeLayout = finder.castView(view, R.id.id_arrange_layout, "field 'arrangeLayout'");
    view = finder.findRequiredView(source, R.id.id_arrange_btn_replace, "field 'arrangeBtnReplace' and method 'clickArrangeReplace'");
    target.arrangeBtnReplace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickArrangeReplace();
      }
    });
    view = finder.findRequiredView(source, R.id.id_view_week_remark, "field 'weekRemark'");
    target.weekRemark = finder.castView(view, R.id.id_view_week_remark, "field 'weekRemark'");
    view = finder.findRequiredView(source, R.id.tv_sort, "field 'mTvSort'");
    target.mTvSort = finder.castView(view, R.id.tv_sort, "field 'mTvSort'");
    view = finder.findRequiredView(source, R.id.id_arrange_btn_exchange, "field 'arrangeBtnExchange' and method 'clickArrangeExchange'");
    target.arrangeBtnExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickArrangeExchange();
      }
    });
    view = finder.findRequiredView(source, R.id.id_view_week_layout, "field 'viewWeekLayout'");
    target.viewWeekLayout = finder.castView(view, R.id.id_view_week_layout, "field 'viewWeekLayout'");
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views and still capture
   * target.
   */
  @Override public void unbind(T target) {
    target.arrangeBtnExchangeAction = null;
    target.exchangeLayout = null;
    target.arrangeTypeLayout = null;
    target.listview = null;
    target.spinner = null;
    target.viewWeekHeaderLayout = null;
    target.btnArrange = null;
    target.arrangeLayout = null;
    target.arrangeBtnReplace = null;
    target.weekRemark = null;
    target.mTvSort = null;
    target.arrangeBtnExchange = null;
    target.viewWeekLayout = null;
  }
}
