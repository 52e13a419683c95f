/*
 * A form page for adding a department to one hospital. initParams reads the hospital id from the
 * arguments, and choosing the save menu item sends that id together with the typed name to the
 * department-add request. go is the entry point: it packs the id into a Bundle under "hospital_id"
 * for initParams to read back.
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
 * 添加科室
 */
public class CircleDepartmentAddFragment extends BaseProgressFragment {

    @Bind(R.id.id_update_info_item)
    protected TextView contentText;

    /**
     * Taken from the "hospital_id" argument, or 0 when that key is absent.
     */
    private int hospitalId;

    /**
     * 内容布局资源
     */
    @Override
    protected int obtainContentRes() {
        return R.layout.frag_circle_department_add;
    }

    /**
     * 参数初始化
     */
    @Override
    protected void initParams() {
        hospitalId = getArguments().getInt("hospital_id", 0);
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
        // A name that StringUtils.isBlank rejects stops here with a toast, before any request is
        // built.
        if (StringUtils.isBlank(contentText.getText().toString())) {
            ViewUtils.toast("请输入科室名称");
            return false;
        } else {
            // Only the save item from the inflated menu builds and sends the request.
            if (R.id.id_menu_hospital_info_add == item.getItemId()) {
                RequestParams requestParams = new RequestParams();
                requestParams.put("hospital_id", hospitalId);
                requestParams.put("name", contentText.getText());
                ApiRequest.circleDepartmentAdd.request(this, requestParams);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getActivity().getMenuInflater().inflate(R.menu.menu_circle_hospital_info_save, menu);
        return true;
    }

    public static void go(Activity act, int hospitalId) {
        Bundle params = new Bundle();
        // The key must match the one initParams reads.
        params.putInt("hospital_id", hospitalId);
        MyPageHelper.circleDepartmentAdd.showMyPage(act, params);
    }
}
