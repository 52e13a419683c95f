/*
 * A bottom dialog listing the members of the logged-in user's circle. initData requests the
 * members by circle id. This class adds nothing to list itself, so list and adapter are filled
 * only through getList and setAdapter. The confirm button only closes the dialog, and the layout
 * is the same frag_dialog_arrange used by the type picker.
 */
package com.melvodor.app.tool.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.bean.part.AccountUser;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

public class ArrangeActionUserFragment extends
        BaseProgressBottomDialogFragment {

    @Bind(R.id.id_listview)
    protected ListView listview;
    /**
     * Typed as BaseAdapter so any adapter kind can be set; it is null until setAdapter is called.
     */
    private BaseAdapter adapter;
    private List<AccountUser> list = new ArrayList<AccountUser>();

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Must run before the window content is set, so it comes ahead of the base call.
        getDialog().requestWindowFeature(
                Window.FEATURE_NO_TITLE);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int obtainContentRes() {
        return R.layout.frag_dialog_arrange;
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        AccessTokenKeeper tokenKeeper = AccessTokenKeeper.readAccessToken(getActivity());
        // When not logged in, no request is sent and the list stays empty.
        if (tokenKeeper.isLogin()) {
            RequestParams requestParams = new RequestParams();
            requestParams.put("circle_id", tokenKeeper.getUser().circleId());
            ApiRequest.arrangeCircleMembers.request(this, requestParams);
        }
    }

    @OnClick(R.id.id_arrange_btn)
    public void clickBtn() {
        // No selection is read here; confirming only closes the dialog.
        getDialog().dismiss();
    }

    public ListView getListview() {
        return listview;
    }

    public List<AccountUser> getList() {
        return list;
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }
}
