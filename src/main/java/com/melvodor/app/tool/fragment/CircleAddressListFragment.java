/*
 * Lists circle cities and returns the tapped one to the page that opened it. initData sends the
 * city-list request with the waitting handler type, and the list view, data list and adapter are
 * reachable through getters and a setter. A tap reads the city at the same position from list,
 * sends it back as JSON and finishes the activity.
 */
package com.melvodor.app.tool.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.Bind;

import com.loopj.android.http.RequestParams;
import com.gartavo.utils.JsonUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.bean.part.CircleCity;
import com.melvodor.app.tool.common.Constants;
import com.melvodor.app.tool.common.MyPageHelper;
import com.melvodor.app.tool.handler.MyBaseHttpResponseHandler;
import com.melvodor.app.tool.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

public class CircleAddressListFragment extends BaseProgressFragment implements AdapterView.OnItemClickListener {
	@Bind(R.id.id_listview)
	protected ListView listview;
	private BaseAdapter adapter;

	/**
	 * onItemClick indexes this by row position, so it must hold the cities in the order the list
	 * view shows them.
	 */
	List<CircleCity> list = new ArrayList<CircleCity>();

	@Override
	protected int obtainContentRes() {
		return R.layout.frag_circle_address_list;
	}

	@Override
	protected void initParams() {
	}

	@Override
	protected void initView() {
		listview.setOnItemClickListener(this);
	}

	@Override
	protected void initData() {
		initRequest(MyBaseHttpResponseHandler.HandlerType.waitting);
	}

	@Override
	protected void initRequest(MyBaseHttpResponseHandler.HandlerType handlerType) {
		super.initRequest(handlerType);
		RequestParams params = new RequestParams();
		ApiRequest.circleAddresslList.request(this, params, handlerType, false);
	}

	public ListView getListview() {
		return listview;
	}

	public List<CircleCity> getList() {
		return list;
	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
	}

	public static void go(Activity act) {
		Bundle params = new Bundle();
		// The address-select request code lets the opening page tell this result apart from
		// others.
		MyPageHelper.circleAddressList.showMyPage(act, params, Constants.ACTIVITY_REQUEST_ADDRESS_SELECT_CODE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CircleCity city = list.get(position);
		setResultAndFinish(city);
	}

	private void setResultAndFinish(CircleCity city) {
		Intent intent = new Intent();
		// Stored as JSON under circle_city; a null city is put as a null extra. The use of caller
		// requires a MyToolBarActivity host.
		intent.putExtra("circle_city", city != null ? JsonUtils.toJson(city) : null);
		caller.setResult(Activity.RESULT_OK, intent);
		caller.finish();
	}
}
