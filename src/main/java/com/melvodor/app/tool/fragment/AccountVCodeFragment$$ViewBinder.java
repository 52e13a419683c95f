/*
 * Binds an AccountVCodeFragment's code field, phone field and code button, casting each one to its
 * field's declared type. It hooks debounced clicks on the code button to getVCode and on the voice
 * view to vCodeVoice. unbind nulls the three fields. The voice view is never stored in a field.
 */
package com.melvodor.app.tool.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvodor.app.tool.R;

public class AccountVCodeFragment$$ViewBinder<T extends AccountVCodeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_account_login_vcode_text, "field 'vcodeText'");
    target.vcodeText = finder.castView(view, R.id.id_account_login_vcode_text, "field 'vcodeText'");
    view = finder.findRequiredView(source, R.id.id_account_login_phone_text, "field 'phoneText'");
    target.phoneText = finder.castView(view, R.id.id_account_login_phone_text, "field 'phoneText'");
    // One lookup serves both the field and the click handler, so the description names both uses.
    view = finder.findRequiredView(source, R.id.id_account_login_vcode_btn, "field 'vcodeBtn' and method 'getVCode'");
    target.vcodeBtn = finder.castView(view, R.id.id_account_login_vcode_btn, "field 'vcodeBtn'");
    // Debouncing drops repeated taps in quick succession, which limits duplicate code requests
    // from one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getVCode();
      }
    });
    // This view is only looked up to attach its listener.
    view = finder.findRequiredView(source, R.id.id_account_login_vcode_voice, "method 'vCodeVoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.vCodeVoice();
      }
    });
  }

  @Override public void unbind(T target) {
    target.vcodeText = null;
    target.phoneText = null;
    target.vcodeBtn = null;
  }
}
