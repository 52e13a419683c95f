/*
 * Handles a successful login reply. It stores the user as the access token with an expiry of
 * Long.MAX_VALUE. It then sends users who still need profile setup to the user-type page, and
 * registers the uid as a push alias when the device has a push registration id. Finally it closes
 * the login activity with RESULT_OK.
 */
package com.melvodor.app.tool.handler;

import android.app.Activity;
import android.content.Intent;

import com.gartavo.utils.LogUtils;
import com.gartavo.utils.StringUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.melvodor.app.tool.bean.page.AccountLoginPage;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.common.Constants;
import com.melvodor.app.tool.fragment.AccountAddUserTypeFragment;
import com.melvodor.app.tool.fragment.AccountLoginFragment;

public class AccountLoginResponseHandler extends MyBaseHttpResponseHandler<AccountLoginFragment,AccountLoginPage>{

    @Override
    public void deal() {
        //记录token
        String token= page.getUser().getUid();
        String openId=page.getUser().getUid();
        String expires= String.valueOf(Long.MAX_VALUE);
        AccessTokenKeeper keeper = new AccessTokenKeeper(token,expires,openId,page.getUser());
        AccessTokenKeeper.keepAccessToken(caller.getActivity(), keeper);

        //更新个人信息
        int userType=page.getUser().getUserType();
        // Normal users and arrange admins go to setup only when their name is blank; any other
        // user type always goes to setup.
        if(Constants.UserType.normal.getValue()==userType
                ||Constants.UserType.arrange_admin.getValue()==userType){
            if(StringUtils.isBlank(page.getUser().getUserName())) {//用户姓名为空的情况下显示
                AccountAddUserTypeFragment.go(caller.getActivity());
            }
        }else{
            AccountAddUserTypeFragment.go(caller.getActivity());
        }

        //设置友盟推送
        String dt = UmengRegistrar.getRegistrationId(caller.getActivity());
        if (StringUtils.isNotBlank(dt)) {
            PushAgent mPushAgent = PushAgent.getInstance(caller.getActivity());
            // Alias failures are only logged, so the activity still gets its result and finishes
            // below.
            try {
                mPushAgent.addAlias(openId, "WEIXIN");
            } catch (Throwable e) {
                LogUtils.error(e.getMessage(),e);
            }
        }
        setResultAndFinish();
    }
    //结束Activity
    private void setResultAndFinish(){
        Intent intent = new Intent();
        caller.getActivity().setResult(Activity.RESULT_OK, intent);
        caller.getActivity().finish();
    }
}
