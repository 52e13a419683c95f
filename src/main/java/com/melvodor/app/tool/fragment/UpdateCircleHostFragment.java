/*
 * Page that edits the hospital of a circle. go stores the current value together with the circle's
 * name and department as page arguments. On the save menu item, a logged-in user's edited text is
 * sent as hospital, along with uid, circle_id and the unchanged name and department, through the
 * same circle-info change request used for the department page.
 */
package com.melvodor.app.tool.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import com.loopj.android.http.RequestParams;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.common.MyPageHelper;
import com.melvodor.app.tool.handler.MyBaseHttpResponseHandler;
import com.melvodor.app.tool.http.ApiRequest;

/**
 * 更新圈子所在医院
 */
public class UpdateCircleHostFragment extends UpdateInfoFragment {

    /**
     * Stores department in place of hospital, the reverse of the department page, because here
     * hospital is the value being edited.
     */
    public static void go(Activity act, String title, String content, String name, String department){
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putString("name", name);
        args.putString("department", department);
        MyPageHelper.updateCircleHospital.showMyPage(act, args, title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for the save item whether or not a request was sent; a logged-out user's
        // click does nothing else.
        boolean handled = false;
        if(R.id.id_menu_update_info_right == item.getItemId()){
            AccessTokenKeeper tokenKeeper = AccessTokenKeeper.readAccessToken(getActivity());
            if (tokenKeeper.isLogin()) {
                String name = args.getString("name");
                String department = args.getString("department");
                RequestParams params = new RequestParams();
                params.put("uid", tokenKeeper.getOpenId());
                params.put("name", name);
                params.put("circle_id", tokenKeeper.getUser().circleId());
                // Hospital comes from the edit box, while name and department are copied back from
                // args so the server gets all three fields.
                params.put("hospital", contentText.getText().toString());
                params.put("department", department);
                ApiRequest.circleInfoChange.request(this, params, MyBaseHttpResponseHandler.HandlerType.waitting);
            }
            handled = true;
        }
        return handled;
    }
}
