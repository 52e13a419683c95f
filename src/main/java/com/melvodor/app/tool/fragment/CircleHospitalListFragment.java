/*
 * Lists the hospitals for one city and lets the user search them, pick one, change the city or add
 * a hospital. The city lives in addressCode, and every request sends its current value. initData
 * and initRequest go through handlerRequest to fetch the full list, and the search box sends the
 * code with the query. Tapping the title opens the city picker, whose result in onActivityResult
 * replaces the title and the code and then reloads the list. Tapping a row returns the hospital as
 * JSON and finishes the caller.
 */
package com.melvodor.app.tool.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.loopj.android.http.RequestParams;
import com.gartavo.utils.JsonUtils;
import com.gartavo.utils.StringUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.bean.part.CircleCity;
import com.melvodor.app.tool.bean.part.CircleHospital;
import com.melvodor.app.tool.common.Constants;
import com.melvodor.app.tool.common.MyPageHelper;
import com.melvodor.app.tool.handler.MyBaseHttpResponseHandler;
import com.melvodor.app.tool.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子医院列表
 */
public class CircleHospitalListFragment extends BaseProgressFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.id_listview)
    protected ListView listview;
    @Bind(R.id.id_input_search_query)
    protected EditText mEtSearch;

    /**
     * Starts at 1000 until a city comes back from the picker; each request reads the value it
     * holds at that moment.
     */
    private int addressCode = 1000;

    List<CircleHospital> list = new ArrayList<>();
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
    }

    /**
     * 界面初始化
     */
    @Override
    protected void initView() {
        // The title starts with a fixed city name and shows a location icon on its left.
        caller.getCustomTitle().setText("北京");
        Drawable locationIcon = getResources().getDrawable(R.drawable.icon_location);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size first.
        locationIcon.setBounds(0, 0, locationIcon.getMinimumWidth(), locationIcon.getMinimumHeight());
        caller.getCustomTitle().setCompoundDrawables(locationIcon, null, null, null);
        caller.getCustomTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onActivityResult accepts only OK results that carry the address-select request
                // code.
                CircleAddressListFragment.go(caller);
            }
        });
        listview.setOnItemClickListener(this);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled, and returning false in every case
                // lets the editor's default handling still run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = v.getText().toString();
                    // An empty query reloads the unfiltered list for the city instead of
                    // searching, so clearing the box and searching again restores it.
                    if (!StringUtils.isEmpty(content)) {
                        RequestParams requestParams = new RequestParams();
                        requestParams.put("address_code", addressCode);
                        requestParams.put("hospital", content);
                        ApiRequest.circleHospitalSearch.request(CircleHospitalListFragment.this, requestParams,
                                MyBaseHttpResponseHandler.HandlerType.waitting, false);

                    } else {
                        handlerRequest(MyBaseHttpResponseHandler.HandlerType.waitting);
                    }
                }
                return false;
            }
        });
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
        // The base class call runs first, then the same list request that the empty search and the
        // city change also use.
        super.initRequest(handlerType);
        handlerRequest(handlerType);
    }

    private void handlerRequest(MyBaseHttpResponseHandler.HandlerType handlerType) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("address_code", addressCode);
        ApiRequest.circleHospitalList.request(this, requestParams, handlerType, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (R.id.id_menu_hospital_list == item.getItemId()) {
            // Passes the current addressCode, so the add page uses the city now shown.
            CircleHospitalAddFragment.go(getActivity(), addressCode);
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

    public List<CircleHospital> getList() {
        return list;
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    public static void go(Activity act) {
        Bundle params = new Bundle();
        // No arguments go into the Bundle, because the city comes from the field's starting value
        // and the picker; the hospital-select request code tags the result.
        MyPageHelper.circleHospitalList.showMyPage(act, params, Constants.ACTIVITY_REQUEST_HOSPITAL_SELECT_CODE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes list directly, so list has to hold the same rows, in the same order,
        // that the ListView shows.
        CircleHospital hospital = list.get(position);
        setResultAndFinish(hospital);
    }

    private void setResultAndFinish(CircleHospital hospital) {
        Intent intent = new Intent();
        // A null hospital becomes a null "circle_hospital" extra rather than a JSON string.
        intent.putExtra("circle_hospital", hospital != null ? JsonUtils.toJson(hospital) : null);
        caller.setResult(Activity.RESULT_OK, intent);
        caller.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or any other request code leaves the city unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == Constants.ACTIVITY_REQUEST_ADDRESS_SELECT_CODE) {
            if (data != null) {
                final String json = data.getStringExtra("circle_city");
                // A blank or missing "circle_city" extra is ignored, leaving the title, the code
                // and the list as they were.
                if (StringUtils.isNotBlank(json)) {
                    CircleCity city = JsonUtils.fromJson(json, CircleCity.class);
                    caller.getCustomTitle().setText(city.getName());
                    // The code is stored before handlerRequest runs, so the reload asks for the
                    // chosen city.
                    addressCode = city.getAddressCode();
                    handlerRequest(MyBaseHttpResponseHandler.HandlerType.waitting);
                }
            }
        }
    }
}
