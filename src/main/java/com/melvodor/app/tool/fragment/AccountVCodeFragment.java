/*
 * Abstract base for screens that take a phone number and request a verification code, either by
 * text or by voice, through ApiRequest. Both handlers reject a blank number with a toast. The text
 * request is also rejected while isCountDown is set, and that flag changes only through
 * setCountDown. Getters expose the bound views to code outside this class.
 */
package com.melvodor.app.tool.fragment;

import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.gartavo.utils.StringUtils;
import com.gartavo.utils.ViewUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.http.ApiRequest;

public abstract class AccountVCodeFragment extends BaseProgressFragment {

    @Bind(R.id.id_account_login_vcode_text)
    protected EditText vcodeText;
    @Bind(R.id.id_account_login_phone_text)
    protected EditText phoneText;
    @Bind(R.id.id_account_login_vcode_btn)
    protected TextView vcodeBtn;

    /**
     * This flag only blocks text-code requests; vCodeVoice never reads it.
     */
    private boolean isCountDown = false;

    @OnClick(R.id.id_account_login_vcode_btn)
    public void getVCode() {
        String phoneNumber = phoneText.getText().toString();
        if (StringUtils.isBlank(phoneNumber)) {
            Toast.makeText(getActivity(), getString(R.string.tip_input_phone_number),
                    Toast.LENGTH_SHORT).show();
        } else if (isCountDown) {
            Toast.makeText(getActivity(), getString(R.string.tip_input_count_down),
                    Toast.LENGTH_SHORT).show();
        } else {
            RequestParams params = new RequestParams();
            params.put("phone_number", phoneNumber);
            ApiRequest.accountLoginVcode.request(this, params);
        }
    }

    @OnClick(R.id.id_account_login_vcode_voice)
    public void vCodeVoice() {
        String phoneNumber = phoneText.getText().toString();
        if (StringUtils.isBlank(phoneNumber)) {
            // Shows the same tip as getVCode but through ViewUtils, and no countdown check
            // follows.
            ViewUtils.toast(R.string.tip_input_phone_number);
        } else {
            RequestParams params = new RequestParams();
            // The text is read a second time instead of reusing phoneNumber, and both reads give
            // the same value within this click.
            params.put("phone_number", phoneText.getText().toString());
            ApiRequest.accountLoginVcodeVoice.request(this, params);
        }
    }

    /**
     * Setting this to true makes getVCode answer with the countdown tip instead of sending, until
     * it is set back to false.
     */
    public void setCountDown(boolean isCountDown) {
        this.isCountDown = isCountDown;
    }

    public TextView getPhoneText() {
        return phoneText;
    }

    public TextView getVcodeBtn() {
        return vcodeBtn;
    }

    public TextView getVcodeText() {
        return vcodeText;
    }

}
