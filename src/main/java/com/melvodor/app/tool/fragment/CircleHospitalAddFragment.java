/*
 * A form page for adding a hospital. initParams reads an address code from the arguments, and
 * choosing the save menu item sends the typed name with that code to the hospital-add request. The
 * flow matches the department add page, with the address code in place of a hospital id.
 */
package com.melvodor.app.tool.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;

import com.loopj.android.http.RequestParams;
import com.gartavo.utils.StringUtils;
import com.gartavo.utils.ViewUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.common.MyPageHelper;
import com.melvodor.app.tool.http.ApiRequest;

/**
 * 添加医院
 */
public class CircleHospitalAddFragment extends BaseProgressFragment {

    @Bind(R.id.id_update_info_item)
    protected TextView contentText;

    /**
     * The area code of the city shown on the hospital list page; the new hospital is filed under it.
     */
    private int addressCode;

    /**
     * 内容布局资源
     */
    @Override
    protected int obtainContentRes() {
        return R.layout.frag_circle_hospital_add;
    }

    /**
     * 参数初始化
     */
    @Override
    protected void initParams() {
        // Falls back to 1000 when no "address_code" argument was passed.
        addressCode = getArguments().getInt("address_code", 1000);
    }

    /**
     * 界面初始化
     */
    @Override
    protected void initView() {
    }

    /**
     * 数据初始化
     */
    @Override
    protected void initData() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A blank name shows a toast and returns false, so no request is sent.
        if (StringUtils.isBlank(contentText.getText().toString())) {
            ViewUtils.toast("请输入医院名称");
            return false;
        } else {
            // Only the save item builds the request; any other item falls through to return false.
            if (R.id.id_menu_hospital_info_add == item.getItemId()) {
                RequestParams requestParams = new RequestParams();
                requestParams.put("name", contentText.getText());
                requestParams.put("address_code", addressCode);
                ApiRequest.circleHospitalAdd.request(this, requestParams);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the same save menu as the department add page, and its item id is the one
        // checked in onOptionsItemSelected.
        getActivity().getMenuInflater().inflate(R.menu.menu_circle_hospital_info_save, menu);
        return true;
    }

    /**
     * The "address_code" key must match the one read in initParams.
     */
    public static void go(Activity act, int addressCode) {
        Bundle params = new Bundle();
        params.putInt("address_code", addressCode);
        MyPageHelper.circleHospitalAdd.showMyPage(act, params);
    }
}
