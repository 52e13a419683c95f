/*
 * Shows the account page from the server's account reply and handles the page's phone and wechat
 * rows. deal stores the user on the fragment and fills in the portrait, name, type, phone and
 * wechat state. It sets the toolbar title to the user's name when the shown account differs from
 * the logged-in one. The row clicks, wired by the generated binder, start phone binding or a
 * WeChat login whose token and openid go to the bind request. Both clicks do nothing until a reply
 * has set page, and act only while that binding flag is still 0.
 */
package com.melvodor.app.tool.handler;

import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.gartavo.share.wxapi.OpenLoginListener;
import com.gartavo.share.wxapi.ShareUtils;
import com.gartavo.utils.StringUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.activity.MyToolBarActivity;
import com.melvodor.app.tool.bean.page.AccountPage;
import com.melvodor.app.tool.bean.part.AccountUser;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.common.Constants;
import com.melvodor.app.tool.common.MyApp;
import com.melvodor.app.tool.fragment.AccountBindPhoneFragment;
import com.melvodor.app.tool.fragment.AccountFragment;
import com.melvodor.app.tool.http.ApiRequest;
import com.melvodor.app.tool.utils.ImageUtils;

public class AccountResponseHandler extends MyBaseHttpResponseHandler<AccountFragment, AccountPage> {

    @Override
    public void deal() {
        AccountUser user=page.getUser();
        caller.setUser(user);
        if(null!=user){
            ImageUtils.load(caller.getPortrait(),user.getPortrait());
            caller.getName().setText(user.getUserName());
            caller.getUserType().setText(user.userType());
            // A bindPhone value of 1 shows the phone number; any other value shows a green bind
            // prompt.
            if(user.getBindPhone()==1){
                caller.getPhone().setText(user.getTel());
            }else{
                caller.getPhone().setText("绑定");
                caller.getPhone().setTextColor(caller.getResources().getColor(R.color.cl_green));
            }
            // A bindWechat value of 1 shows the authorized label; any other value shows a green
            // authorize prompt.
            if(user.getBindWechat()==1){
                caller.getWechat().setText("已授权");
            }else{
                caller.getWechat().setText("授权");

                caller.getWechat().setTextColor(caller.getResources().getColor(R.color.cl_green));
            }
        }

        //根据账户修改控制栏的标题文字
        AccessTokenKeeper token = AccessTokenKeeper.readAccessToken(caller.getActivity());
        if (token.isLogin() && null != user) {
            if (token.isLogin()) {
                // A logged-in user viewing their own account keeps the default title; viewing
                // another member's account shows that member's name.
                if (!token.getOpenId().equals(user.getUid())
                        && (caller.getActivity()) instanceof MyToolBarActivity) {
                    MyToolBarActivity act = (MyToolBarActivity) caller.getActivity();
                    act.setTitle(user.getUserName());
                }
            }
        }

    }


    /**
     * Opens phone binding only when bindPhone is 0. Does nothing until the reply has set page; its
     * user must be non-null.
     */
    @OnClick(R.id.id_account_phone_layout)
    public void bindPhone(){
        if(page != null && page.getUser().getBindPhone()==0) {
            AccountBindPhoneFragment.go(caller.getActivity(), Constants.ACTIVITY_REQUEST_REFREASH_CODE);
        }
    }

    @OnClick(R.id.id_account_bind_wechat_layout)
    public void bindWechat() {

        if(page != null && page.getUser().getBindWechat()==0) {
            String APP_ID = MyApp.getInstance().getString(R.string.weichat_app_id);
            String APP_SECRET = MyApp.getInstance().getString(R.string.weichat_app_secret);
            ShareUtils.loginWechat(caller.getActivity(), APP_ID, APP_SECRET, new OpenLoginListener() {
                @Override
                public void onSuccess(String access_token, String openid) {
                    // Both values must be non-blank before the bind request is sent; otherwise the
                    // login result is dropped without notice.
                    if (StringUtils.isNotBlank(access_token) && StringUtils.isNotBlank(openid)) {
                        RequestParams params = new RequestParams();
                        // The uid of the page's user decides which account gets the wechat link.
                        params.put("uid", page.getUser().getUid());
                        params.put("openid", openid);
                        params.put("access_token", access_token);
                        ApiRequest.accountBindWechat.request(caller, params,
                                MyBaseHttpResponseHandler.HandlerType.waitting);
                    }
                }
            });
        }
    }

}
