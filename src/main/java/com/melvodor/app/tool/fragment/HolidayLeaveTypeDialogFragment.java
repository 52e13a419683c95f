/*
 * A bottom dialog that lists leave types and hands the tapped one to the parent
 * HolidayLeaveAddFragment through setArrangeType before closing. The list and adapter are held
 * here and exposed through getList, getAdapter and setAdapter, while initData only starts the
 * request.
 */
package com.melvodor.app.tool.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.adapter.HolidayLeaveTypeAdapter;
import com.melvodor.app.tool.bean.part.ArrangeType;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

public class HolidayLeaveTypeDialogFragment extends BaseProgressBottomDialogFragment implements AdapterView.OnItemClickListener{

    @Bind(R.id.id_listview)
    protected ListView listview;

    private List<ArrangeType> list = new ArrayList<>();
    private HolidayLeaveTypeAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before super builds the content; otherwise the
        // dialog shows a title bar above the list.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int obtainContentRes() {
        return R.layout.frag_holiday_leave_type_dialog;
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
        AccessTokenKeeper tokenKeeper = AccessTokenKeeper.readAccessToken(getActivity());
        // Nothing is requested when logged out.
        if (tokenKeeper.isLogin()) {
            RequestParams params = new RequestParams();
            params.put("circle_id", tokenKeeper.getUser().circleId());
            params.put("work_type", 1);
            ApiRequest.holidayLeaveTypeList.request(this, params, false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's check list is emptied before the tapped position is checked, so earlier
        // picks do not carry over, and its first entry picks the type from list.
        adapter.getCheck().clear();
        adapter.check(position);
        List<Integer> checkList = adapter.getCheck();
        ArrangeType arrangeType = list.get(checkList.iterator().next());
        // The cast requires this dialog to be shown from a HolidayLeaveAddFragment's child
        // fragment manager, as its clickType does; any other host fails here.
        HolidayLeaveAddFragment frag = (HolidayLeaveAddFragment) getParentFragment();
        frag.setArrangeType(arrangeType);
        getDialog().dismiss();
    }

    @OnClick(R.id.id_holiday_type_btn)
    public void clickAddTypeBtn() {
        // Opens the add type page through HolidayTypeAddFragment.go and closes this dialog at
        // once.
        HolidayTypeAddFragment.go(getActivity());
        getDialog().dismiss();
    }

    public ListView getListview() {
        return listview;
    }


    public List<ArrangeType> getList() {
        return list;
    }

    public void setAdapter(HolidayLeaveTypeAdapter adapter) {
        this.adapter = adapter;
    }

    public HolidayLeaveTypeAdapter getAdapter() {
        return adapter;
    }
}
