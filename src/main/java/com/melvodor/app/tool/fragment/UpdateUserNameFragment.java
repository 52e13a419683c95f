/*
 * Name-editing page for a user. The right menu action sends three values to the account change
 * request with a waiting state: uid and user_type from the arguments, and the edited text as
 * user_name. The reply is handled outside this class. go packs content, user_type and uid into
 * arguments and opens the page with a title.
 */
package com.melvodor.app.tool.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import com.loopj.android.http.RequestParams;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.common.MyPageHelper;
import com.melvodor.app.tool.handler.MyBaseHttpResponseHandler;
import com.melvodor.app.tool.http.ApiRequest;

public class UpdateUserNameFragment extends UpdateInfoFragment{

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean rst = false;
        if(R.id.id_menu_update_info_right == item.getItemId()){
            // user_type falls back to 0 when the arguments hold no such key.
            int user_type = args.getInt("user_type", 0);
            String uid = args.getString("uid");
            RequestParams params = new RequestParams();
            params.put("uid", uid);
            params.put("user_name", contentText.getText().toString());
            params.put("user_type", user_type);
            ApiRequest.accountChangeUserInfo.request(this, params,
                    MyBaseHttpResponseHandler.HandlerType.waitting);
            rst = true;
        }
        return rst;
    }

    public static void go(Activity act,String title,String content,int user_type,String uid) {
        Bundle args = new Bundle();
        args.putString("content",content);
        args.putInt("user_type", user_type);
        args.putString("uid", uid);
        MyPageHelper.UpdateUserNameFragment.showMyPage(act, args, title);
    }
}
