/*
 * Shows the logged-in user's circle members in a grid and toggles an edit mode for it. initData
 * runs initRequest, which requests the members by circle id. The adapter and userList are set and
 * read only through the getters and setAdapter. clickEdit flips isEdit and calls
 * notifyDataSetChanged so the grid redraws in the new mode.
 */
package com.melvodor.app.tool.fragment;

import android.app.Activity;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.adapter.MemberAdapter;
import com.melvodor.app.tool.bean.part.AccountUser;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.common.MyPageHelper;
import com.melvodor.app.tool.handler.MyBaseHttpResponseHandler;
import com.melvodor.app.tool.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子 - 成员
 */
public class CircleMemberFragment extends BaseProgressFragment {

    @Bind(R.id.id_circle_member_girdview)
    protected GridView memberGirdView;

    private MemberAdapter adapter;
    private List<AccountUser> userList = new ArrayList<>();
    private boolean isEdit;

    @Override
    protected int obtainContentRes() {
        return R.layout.frag_member;
    }

    @Override
    protected void initParams() {
        getArguments();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        initRequest(MyBaseHttpResponseHandler.HandlerType.loading);
    }

    @Override
    protected void initRequest(MyBaseHttpResponseHandler.HandlerType handlerType) {
        AccessTokenKeeper token = AccessTokenKeeper.readAccessToken(getActivity());
        // When logged out, nothing is sent and the grid stays empty.
        if(token.isLogin()){

            RequestParams params = new RequestParams();
            params.put("circle_id", token.getUser().circleId());
            ApiRequest.circleMember.request(this, params);
        }
    }

    @OnClick(R.id.id_circle_member_edit)
    public void clickEdit(TextView view){
        // The label text itself holds the mode. "编辑" turns edit mode on and relabels the view to
        // "完成", and "完成" turns it off again. Any other text does nothing.
        String content = view.getText().toString();
        if("编辑".equals(content)){
            view.setText("完成");
            setEdit(true);
            // Both branches call the adapter, so setAdapter must have run before the edit view is
            // tapped.
            adapter.notifyDataSetChanged();
        }else if("完成".equals(content)){
            view.setText("编辑");
            setEdit(false);
            adapter.notifyDataSetChanged();
        }
    }

    public GridView getMemberGirdView() {
        return memberGirdView;
    }

    public void setAdapter(MemberAdapter adapter) {
        this.adapter = adapter;
    }

    public MemberAdapter getAdapter() {
        return adapter;
    }

    public List<AccountUser> getUserList() {
        return userList;
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public static void go(Activity act){
        MyPageHelper.circleMember.showMyPage(act);
    }
}
