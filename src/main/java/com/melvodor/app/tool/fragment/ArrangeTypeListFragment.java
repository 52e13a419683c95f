/*
 * Lists the arrange types of the logged-in user's circle and offers a menu entry that opens the
 * add form. The list request is sent on every onStart, so the list reloads each time the screen
 * starts again, for example after returning from the edit page. Nothing in this class fills list
 * or adapter; other code reaches them through getList, getListview and setAdapter.
 */
package com.melvodor.app.tool.fragment;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.Bind;

import com.loopj.android.http.RequestParams;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.bean.part.ArrangeType;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.common.MyPageHelper;
import com.melvodor.app.tool.handler.MyBaseHttpResponseHandler;
import com.melvodor.app.tool.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

public class ArrangeTypeListFragment extends BaseProgressFragment {
    @Bind(R.id.id_listview)
    protected ListView listview;
    private BaseAdapter adapter;
    /**
     * Package-visible and created once; getList returns this same instance.
     */
    List<ArrangeType> list = new ArrayList<>();

    @Override
    protected int obtainContentRes() {
        return R.layout.frag_arrange_type_list;
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // loading is the handler type chosen for this start-time reload.
        initRequest(MyBaseHttpResponseHandler.HandlerType.loading);
    }

    @Override
    protected void initRequest(MyBaseHttpResponseHandler.HandlerType handlerType) {
        // The base call runs first. The list request follows only when a user is logged in;
        // otherwise nothing is sent.
        super.initRequest(handlerType);
        AccessTokenKeeper accessTokenKeeper = AccessTokenKeeper.readAccessToken(getActivity());
        if (accessTokenKeeper.isLogin()) {
            RequestParams params = new RequestParams();
            params.put("circle_id", accessTokenKeeper.getUser().circleId());
            ApiRequest.arrangeTypeList.request(this, params);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates through the activity's inflater; returning true lets the menu be shown.
        MenuInflater inflater = getActivity().getMenuInflater();
        inflater.inflate(R.menu.menu_arrange_type_edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item stays unhandled, so the method returns false.
        boolean handled = false;
        switch (item.getItemId()) {
            case R.id.id_menu_arrange_type_edit:
                ArrangeTypeEditFragment.go(getActivity());
                handled = true;
                break;
        }
        return handled;
    }


    public ListView getListview() {
        return listview;
    }

    public List<ArrangeType> getList() {
        return list;
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    public static void go(Activity act) {
        MyPageHelper.arrangeTypeList.showMyPage(act);
    }
}
