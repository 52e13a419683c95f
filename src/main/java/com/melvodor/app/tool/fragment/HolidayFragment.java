/*
 * Holiday page with a switch that shows or hides the holiday section and its list, plus buttons
 * that open the limit-setting, overtime-record and leave-record pages. The switch state lives in a
 * preference that defaults to on. initData() draws the page from it, and clickSwitch() reads it,
 * flips the views and writes the opposite value back. Each onResume() asks the server for the
 * logged-in user's holiday home data. The list field, setAdapter() and getListview() are public,
 * so code outside this class can work with that data.
 */
package com.melvodor.app.tool.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.bean.part.HolidayHomeLeave;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.common.MyPageHelper;
import com.melvodor.app.tool.common.PerferencesHelper;
import com.melvodor.app.tool.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 假期Fragment <br />
 * 
 */
public class HolidayFragment extends BaseProgressFragment {

	@Bind(R.id.id_holiday_layout)
	protected View holidayLayout;

	@Bind(R.id.id_holiday_limit_setting)
	protected View limitSettingView;

	@Bind(R.id.id_holiday_leave_record)
	protected View leaveRecordView;

	@Bind(R.id.id_holiday_switch)
	protected TextView holidaySwitch;

	@Bind(R.id.id_holiday_work_record)
	protected View workRecordView;

	@Bind(R.id.id_listview)
	protected ListView listview;

	private BaseAdapter adapter;

	/**
	 * Returned as-is by getList(), so callers share this very list and can change it.
	 */
	private List<HolidayHomeLeave> list = new ArrayList<>();

    /**
     * Public so the same preference key can be used outside this class; a missing value counts as
     * true.
     */
    public static final String PREF_SAVE_HOLIDAY_SHOW_SWITCH = "pref_save_holiday_show_switch";

	@Override
	protected int obtainContentRes() {
		return R.layout.frag_holiday;
	}

	@Override
	protected void initParams() {
	}

	@Override
	protected void initView() {
	}

	@Override
	public void onResume() {

		super.onResume();
		AccessTokenKeeper tokenKeeper = AccessTokenKeeper.readAccessToken(getActivity());
		// When no user is logged in, nothing is requested and the list is not refreshed.
		if(tokenKeeper.isLogin()){
			RequestParams params = new RequestParams();
			params.put("uid", tokenKeeper.getUser().getUid());
			ApiRequest.holidayHome.request(this, params,false);
		}
	}

	@Override
	protected void initData() {
		boolean isSwitch = PerferencesHelper.getInstance().readBoolean(PREF_SAVE_HOLIDAY_SHOW_SWITCH, true);
		if(isSwitch){
			holidaySwitch.setBackgroundResource(R.drawable.ic_switch_on);
			holidayLayout.setVisibility(View.VISIBLE);
			listview.setVisibility(View.VISIBLE);
		}else{
			holidaySwitch.setBackgroundResource(R.drawable.ic_switch_off);
			holidayLayout.setVisibility(View.GONE);
			listview.setVisibility(View.GONE);
		}
	}
	
	@OnClick(R.id.id_holiday_limit_setting)
	public void clickSetting(){
		HolidayLeaveSettingFragment.go(getActivity());
	}
	
	@OnClick(R.id.id_holiday_work_record)
	public void clickWorkRecord(){
		HolidayOverWorkAddFragment.go(getActivity());
	}

	@OnClick(R.id.id_holiday_leave_record)
	public void clickLeaveRecord(){
		HolidayLeaveAddFragment.go(getActivity());
	}

	@OnClick(R.id.id_holiday_switch)
	public void clickSwitch(View v){
		// The stored preference, not the drawn icon, decides the new state, so the views and the
		// saved value flip together. For example, a stored true hides the views and saves false.
		boolean isSwitch = PerferencesHelper.getInstance().readBoolean(PREF_SAVE_HOLIDAY_SHOW_SWITCH, true);
		if(isSwitch){
			holidaySwitch.setBackgroundResource(R.drawable.ic_switch_off);
			holidayLayout.setVisibility(View.GONE);
			listview.setVisibility(View.GONE);
			PerferencesHelper.getInstance().saveBoolean(PREF_SAVE_HOLIDAY_SHOW_SWITCH, false);
		}else{
			holidaySwitch.setBackgroundResource(R.drawable.ic_switch_on);
			holidayLayout.setVisibility(View.VISIBLE);
			listview.setVisibility(View.VISIBLE);
			PerferencesHelper.getInstance().saveBoolean(PREF_SAVE_HOLIDAY_SHOW_SWITCH, true);
		}
	}

	public ListView getListview() {

		return listview;
	}

	public void setAdapter(BaseAdapter adapter) {

		// Only stores the adapter; it is not attached to listview here.
		this.adapter = adapter;
	}

	public List<HolidayHomeLeave> getList() {

		return list;
	}

	public static void go(Activity act) {

		Bundle args = new Bundle();
		// An empty Bundle is passed, and the page reads no arguments.
		MyPageHelper.holidayFragment.showMyPage(act, args);
	}


	
}
