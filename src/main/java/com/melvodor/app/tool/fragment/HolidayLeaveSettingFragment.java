/*
 * Lists each member's leave balance and lets the user edit one by tapping it. initData asks for
 * the list only when logged in. The rows live in list, reachable through getList, and the adapter
 * is handed in through setAdapter. A tap opens a day/hour picker whose result updates the row at
 * once and then sends the new total to the server.
 */
package com.melvodor.app.tool.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.loopj.android.http.RequestParams;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.adapter.HolidayLeaveAdapter;
import com.melvodor.app.tool.bean.part.HolidayLeave;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.common.MyPageHelper;
import com.melvodor.app.tool.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

public class HolidayLeaveSettingFragment extends BaseProgressFragment implements AdapterView.OnItemClickListener{

    @Bind(R.id.id_listview)
    protected ListView listview;

    /**
     * onItemClick indexes this list by the tapped position, so it must hold the same rows, in the
     * same order, as the adapter shows.
     */
    private List<HolidayLeave> list = new ArrayList<>();
    private HolidayLeaveAdapter adapter;

    @Override
    protected int obtainContentRes() {
        return R.layout.frag_holiday_leave_setting;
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
        AccessTokenKeeper token = AccessTokenKeeper.readAccessToken(getActivity());
        // When logged out, no request is sent.
        if (token.isLogin()) {
            RequestParams params = new RequestParams();
            params.put("uid", token.getOpenId());
            ApiRequest.holidayLeaveList.request(this, params);
        }
    }

    public ListView getListview() {
        return listview;
    }

    public List<HolidayLeave> getList() {
        return list;
    }

    public void setAdapter(HolidayLeaveAdapter adapter) {
        this.adapter = adapter;
    }

    public static void go(Activity act) {
        Bundle args = new Bundle();
        MyPageHelper.holidayLeaveSettingFragment.showMyPage(act, args);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final HolidayLeave holidayLeave = list.get(position);
        // Balances are stored as hours at 8 per day, so 19 hours opens the picker at 2 days and 3
        // hours.
        int time = holidayLeave.getLeave();
        int day = time / 8;
        int hour = time % 8;
        DayHourPickerDialogFragment dayHourPickerDialogFragment = new DayHourPickerDialogFragment(day, hour, new DayHourPickerDialogFragment.DayHourClickListener() {
            @Override
            public void onEnsure(int day, int hour) {
                // A choice of 0 days and 0 hours is ignored, so a balance cannot be set to zero
                // here.
                if(0 < day|| 0 < hour) {
                    holidayLeave.setLeaveTime(day + "天" + hour + "小时");
                    // The row is updated and redrawn before the login check, so the screen shows
                    // the new value even when nothing is sent. adapter must already have been set,
                    // or this throws.
                    holidayLeave.setLeave(day * 8 + hour);
                    adapter.notifyDataSetChanged();
                    AccessTokenKeeper tokenKeeper = AccessTokenKeeper.readAccessToken(getActivity());
                    if (tokenKeeper.isLogin()) {
                        RequestParams params = new RequestParams();
                        params.put("uid", tokenKeeper.getOpenId());
                        params.put("to_uid", holidayLeave.getUid());
                        int totalHour = day * 8 + hour;
                        params.put("leave", totalHour);
                        ApiRequest.holidayLeaveSetting.request(HolidayLeaveSettingFragment.this, params);
                    }
                }
            }
        });
        dayHourPickerDialogFragment.show(getChildFragmentManager(), dayHourPickerDialogFragment.getClass().getSimpleName());
    }
}
