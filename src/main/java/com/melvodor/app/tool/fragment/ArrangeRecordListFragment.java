/*
 * Loads the logged-in user's arrange records for the user's own circle. initData sends the list
 * request, passing this fragment and the user's open id and circle id. The list view, the shared
 * record list and an adapter setter are exposed for filling the screen. go opens the page with no
 * arguments, which is why initParams reads nothing.
 */
package com.melvodor.app.tool.fragment;

import android.app.Activity;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.Bind;

import com.loopj.android.http.RequestParams;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.bean.part.ArrangeRecord;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.common.MyPageHelper;
import com.melvodor.app.tool.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

public class ArrangeRecordListFragment extends BaseProgressFragment{

    @Bind(R.id.id_listview)
    protected ListView listview;

    /**
     * Starts empty and is returned by reference from getList, so callers add records to this same
     * instance.
     */
    List<ArrangeRecord> list=new ArrayList<>();
    private BaseAdapter adapter;

    public ArrangeRecordListFragment() {
    }

    @Override
    protected int obtainContentRes() {
        return R.layout.arrange_record_list;
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        AccessTokenKeeper tokenKeeper =AccessTokenKeeper.readAccessToken(getActivity());
        // When the user is not logged in, no request is sent and the list stays empty.
        if(tokenKeeper.isLogin()){
            RequestParams params = new RequestParams();
            params.put("uid", tokenKeeper.getOpenId());
            params.put("circle_id", tokenKeeper.getUser().circleId());
            ApiRequest.arrangeRecordList.request(this, params);
        }
    }

    public ListView getListview() {
        return listview;
    }

    public List<ArrangeRecord> getList() {
        return list;
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    /**---------common action----------*/
    public static void go(Activity act) {
        MyPageHelper.arrangeRecordList.showMyPage(act);
    }
}
