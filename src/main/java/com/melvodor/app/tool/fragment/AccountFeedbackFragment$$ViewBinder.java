/*
 * Binds the feedback text box and the version label by id. It wires the submit button, which has
 * no field of its own, to submit through a debounced listener that ignores taps repeated too
 * quickly.
 */
package com.melvodor.app.tool.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvodor.app.tool.R;

public class AccountFeedbackFragment$$ViewBinder<T extends com.melvodor.app.tool.fragment.AccountFeedbackFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_account_feedback_text, "field 'feedbackText'");
    target.feedbackText = finder.castView(view, R.id.id_account_feedback_text, "field 'feedbackText'");
    view = finder.findRequiredView(source, R.id.id_version_tv, "field 'mTvVersion'");
    target.mTvVersion = finder.castView(view, R.id.id_version_tv, "field 'mTvVersion'");
    view = finder.findRequiredView(source, R.id.id_account_feedback_btn, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.submit();
      }
    });
  }

  /**
   * Only the two fields are cleared, because the submit button was never stored.
   */
  @Override public void unbind(T target) {
    target.feedbackText = null;
    target.mTvVersion = null;
  }
}
