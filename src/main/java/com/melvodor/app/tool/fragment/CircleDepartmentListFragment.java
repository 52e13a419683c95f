/*
 * Shows the departments of one hospital and returns the tapped one to the page that opened it.
 * initData calls initRequest, which posts the hospital id to the department-list request. Nothing
 * in this class adds to list; it is reachable through getList, and the view and adapter are
 * exposed through getListview and setAdapter. A tap serializes the chosen department to JSON, sets
 * it as an OK result and finishes the caller. The add menu item opens the add page for the same
 * hospital.
 */
package com.melvodor.app.tool.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.Bind;

import com.loopj.android.http.RequestParams;
import com.gartavo.utils.JsonUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.bean.part.CircleDepartment;
import com.melvodor.app.tool.common.Constants;
import com.melvodor.app.tool.common.MyPageHelper;
import com.melvodor.app.tool.handler.MyBaseHttpResponseHandler;
import com.melvodor.app.tool.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子科室列表
 */
public class CircleDepartmentListFragment extends BaseProgressFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.id_listview)
    protected ListView listview;

    private int hospitalId;

    List<CircleDepartment> list = new ArrayList<>();
    private BaseAdapter adapter;

    /**
     * 内容布局资源
     */
    @Override
    protected int obtainContentRes() {
        return R.layout.frag_circle_hospital_list;
    }

    /**
     * 参数初始化
     */
    @Override
    protected void initParams() {
        // Bundle.getInt without a default gives 0 when the "hospital_id" key is missing.
        hospitalId = getArguments().getInt("hospital_id");
    }

    /**
     * 界面初始化
     */
    @Override
    protected void initView() {
        listview.setOnItemClickListener(this);
    }

    /**
     * 数据初始化
     */
    @Override
    protected void initData() {
        initRequest(MyBaseHttpResponseHandler.HandlerType.waitting);
    }

    /**
     * 用来进行相关接口调用
     */
    @Override
    protected void initRequest(MyBaseHttpResponseHandler.HandlerType handlerType) {
        // The base class call runs first, and then this page's own list request goes out with the
        // given handler type.
        super.initRequest(handlerType);
        RequestParams requestParams = new RequestParams();
        requestParams.put("hospital_id", hospitalId);
        ApiRequest.circleDepartmentList.request(this, requestParams, handlerType, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (R.id.id_menu_hospital_list == item.getItemId()) {
            CircleDepartmentAddFragment.go(getActivity(), hospitalId);
            return true;
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getActivity().getMenuInflater().inflate(R.menu.menu_circle_hospital_list, menu);
        return true;
    }

    public ListView getListview() {
        return listview;
    }

    public List<CircleDepartment> getList() {
        return list;
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes list directly, so list has to hold the same rows, in the same order,
        // that the ListView shows.
        CircleDepartment department = list.get(position);
        setResultAndFinish(department);
    }

    private void setResultAndFinish(CircleDepartment department) {
        Intent intent = new Intent();
        // A null department becomes a null "circle_department" extra rather than a JSON string.
        intent.putExtra("circle_department", department != null ? JsonUtils.toJson(department) : null);
        caller.setResult(Activity.RESULT_OK, intent);
        caller.finish();
    }

    public static void go(Activity act, int hospitalId) {
        Bundle params = new Bundle();
        params.putInt("hospital_id", hospitalId);
        // Opens the page for a result, using the department-select request code so the opener can
        // tell this result apart.
        MyPageHelper.circleDepartmentList.showMyPage(act, params, Constants.ACTIVITY_REQUEST_DEPARTMENT_SELECT_CODE);
    }
}
