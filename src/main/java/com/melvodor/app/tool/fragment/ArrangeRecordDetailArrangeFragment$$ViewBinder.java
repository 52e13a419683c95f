/*
 * Connects the arrange-record detail page's seven views to its fragment. bind looks up each id,
 * casts it to the field's declared type and stores it, and the exchange button also gets a
 * debounced listener that calls submit. unbind sets every field back to null.
 */
package com.melvodor.app.tool.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvodor.app.tool.R;

public class ArrangeRecordDetailArrangeFragment$$ViewBinder<T extends com.melvodor.app.tool.fragment.ArrangeRecordDetailArrangeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_arrange_detail_status, "field 'statusText'");
    // castView fails with the given description if the found view is not the field's type, for
    // example a non-TextView under id_arrange_detail_status.
    target.statusText = finder.castView(view, R.id.id_arrange_detail_status, "field 'statusText'");
    view = finder.findRequiredView(source, R.id.id_arrange_detail_week_time, "field 'weekTimeText'");
    target.weekTimeText = finder.castView(view, R.id.id_arrange_detail_week_time, "field 'weekTimeText'");
    // One lookup serves both the submitBtn field and the click target.
    view = finder.findRequiredView(source, R.id.id_arrange_detail_btn_exchange, "field 'submitBtn' and method 'submit'");
    target.submitBtn = finder.castView(view, R.id.id_arrange_detail_btn_exchange, "field 'submitBtn'");
    // Rapid repeat taps are dropped, so a double tap calls submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.id_view_week_layout, "field 'viewWeekLayout'");
    target.viewWeekLayout = finder.castView(view, R.id.id_view_week_layout, "field 'viewWeekLayout'");
    view = finder.findRequiredView(source, R.id.id_view_week_header, "field 'viewWeekHeaderLayout'");
    target.viewWeekHeaderLayout = finder.castView(view, R.id.id_view_week_header, "field 'viewWeekHeaderLayout'");
    view = finder.findRequiredView(source, R.id.id_arrange_detail_time, "field 'timeText'");
    target.timeText = finder.castView(view, R.id.id_arrange_detail_time, "field 'timeText'");
    view = finder.findRequiredView(source, R.id.id_arrange_detail_type, "field 'typeText'");
    target.typeText = finder.castView(view, R.id.id_arrange_detail_type, "field 'typeText'");
  }

  /**
   * After this, the fragment's view getters return null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.statusText = null;
    target.weekTimeText = null;
    target.submitBtn = null;
    target.viewWeekLayout = null;
    target.viewWeekHeaderLayout = null;
    target.timeText = null;
    target.typeText = null;
  }
}
