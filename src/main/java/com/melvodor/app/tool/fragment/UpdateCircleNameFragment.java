/*
 * Name-editing page for a circle. When the stored login is active and the edited text is
 * non-empty, the right menu action returns that text to the hosting activity as the circle_name
 * extra with RESULT_OK and closes the activity. The static go method packs the initial content
 * into arguments and opens the page with a request code, so the opener receives that result.
 */
package com.melvodor.app.tool.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.gartavo.utils.StringUtils;
import com.gartavo.utils.ViewUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.common.Constants;
import com.melvodor.app.tool.common.MyPageHelper;

public class UpdateCircleNameFragment extends UpdateInfoFragment{

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean rst = false;
        // The right menu action is consumed even when not logged in, so nothing else handles it;
        // every other item returns false.
        if(R.id.id_menu_update_info_right == item.getItemId()){
            AccessTokenKeeper keeper = AccessTokenKeeper.readAccessToken(getActivity());
            if(keeper.isLogin()){
                String name = contentText.getText().toString();
                if (StringUtils.isEmpty(name)) {
                    ViewUtils.toast("请填写名称");
                } else {
                    setResultAndFinish(name);
                }
            }
            rst = true;
        }
        return rst;
    }

    private void setResultAndFinish(String name) {
        Intent intent = new Intent();
        intent.putExtra("circle_name", name);
        caller.setResult(Activity.RESULT_OK, intent);
        caller.finish();
    }

    public static void go(Activity act,String title,String content, String hospital,String department) {
        Bundle args = new Bundle();
        args.putString("content",content);
        args.putString("hospital", hospital);
        args.putString("department", department);
        MyPageHelper.updateCircleName.showMyPage(act, args, Constants.ACTIVITY_REQUEST_CIRCLE_NAME_CODE);
    }
}
