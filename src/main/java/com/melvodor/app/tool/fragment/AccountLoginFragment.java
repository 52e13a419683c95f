/*
 * Sign-in screen that accepts either a phone number with a verification code or WeChat. The phone
 * and code fields are inherited. login() checks that both are non-blank, showing a toast for the
 * first one that is missing, and then sends them through ApiRequest.accountLogin with this
 * fragment as the requester. wechatLogin() gets an access token and open id from ShareUtils and
 * forwards them to ApiRequest.accountWechatLogin. Static go and goWithConfirm helpers let other
 * screens open this page through MyPageHelper, either directly or after a confirmation dialog.
 */
package com.melvodor.app.tool.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.gartavo.share.wxapi.OpenLoginListener;
import com.gartavo.share.wxapi.ShareUtils;
import com.gartavo.utils.StringUtils;
import com.gartavo.utils.ViewUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.common.Constants;
import com.melvodor.app.tool.common.MyApp;
import com.melvodor.app.tool.common.MyPageHelper;
import com.melvodor.app.tool.http.ApiRequest;

public class AccountLoginFragment extends AccountVCodeFragment {

    @Bind(R.id.id_account_login_btn)
    protected TextView loginBtn;

    /**
     * The layout must contain every id the view binder requires, because findRequiredView fails
     * during bind when one is absent.
     */
    @Override
    protected int obtainContentRes() {
        return R.layout.frag_account_login;
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.id_account_login_btn)
    public void login(){
        String phoneNumber = phoneText.getText().toString();
        String vCode = vcodeText.getText().toString();
        // Phone is checked before code, so when both are blank only the phone prompt is shown and
        // nothing is sent.
        if(StringUtils.isBlank(phoneNumber)){
            Toast.makeText(getActivity(), getString(R.string.tip_input_phone_number), Toast.LENGTH_SHORT).show();
        }
        else if(StringUtils.isBlank(vCode)){
            Toast.makeText(getActivity(), getString(R.string.tip_input_vcode), Toast.LENGTH_SHORT).show();
        }
        else{
            // The keys phone_number and v_code carry the raw field text; this fragment is passed
            // to ApiRequest as the requester.
            RequestParams params = new RequestParams();
            params.put("phone_number", phoneNumber);
            params.put("v_code", vCode);
            ApiRequest.accountLogin.request(this, params);
        }
    }

    @OnClick(R.id.id_account_wechat_login_btn)
    public void wechatLogin() {
        // The WeChat app id and secret are read from string resources through the application
        // instance.
        String appId = MyApp.getInstance().getString(R.string.weichat_app_id);
        String appSecret = MyApp.getInstance().getString(R.string.weichat_app_secret);
        ShareUtils.loginWechat(getActivity(), appId, appSecret, new OpenLoginListener() {
            @Override
            public void onSuccess(String accessToken, String openId) {
                // A success callback with a blank token or open id sends nothing and gives the
                // user no feedback.
                if (StringUtils.isNotBlank(accessToken) && StringUtils.isNotBlank(openId)) {
                    RequestParams requestParams = new RequestParams();
                    requestParams.put("openid", openId);
                    requestParams.put("access_token", accessToken);
                    // login_type is always 1 for WeChat sign-in from this screen.
                    requestParams.put("login_type", 1);
                    ApiRequest.accountWechatLogin.request(AccountLoginFragment.this, requestParams);
                }
            }
        });
    }

    /**
     * Returns the bound login button, which is null before bind and after unbind.
     */
    public TextView getLoginTtn() {
        return loginBtn;
    }

    public static void go(final Activity act){
        MyPageHelper.accountLogin.showMyPage(act);
    }

    /**
     * Same as go(act), except that requestCode is handed to MyPageHelper along with the activity.
     */
    public static void go(final Activity act, int requestCode){
        MyPageHelper.accountLogin.showMyPage(act, requestCode);
    }

    /**
     * 弹出confirm，确认后进入登录页
     */
    public static void goWithConfirm(final Activity act){
        // The listener runs when the dialog is confirmed and opens the login page; the message is
        // the fixed need-login string.
        ViewUtils.confirm(act, act.getString(R.string.tip_need_login), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MyPageHelper.accountLogin.showMyPage(act);
            }
        });
    }

    /**
     * 弹出confirm，确认后进入登录页
     */
    public static void goWithConfirm(final Activity act, String confirmStr){
        // Same flow as the version above, but with a message supplied by the caller.
        ViewUtils.confirm(act, confirmStr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MyPageHelper.accountLogin.showMyPage(act);
            }
        });
    }

    /**
     * 弹出confirm，确认后进入登录页,有返回
     */
    public static void goWithConfirmResult(final Activity act, String confirmStr){
        // Opens the page with Constants.ACTIVITY_REQUEST_REFREASH_CODE so the calling activity can
        // recognise this return by that code.
        ViewUtils.confirm(act, confirmStr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MyPageHelper.accountLogin.showMyPage(act, Constants.ACTIVITY_REQUEST_REFREASH_CODE);
            }
        });
    }
}
