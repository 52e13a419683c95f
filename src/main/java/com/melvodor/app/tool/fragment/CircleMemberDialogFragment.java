/*
 * A bottom dialog that loads the members of the logged-in user's circle and hands the tapped
 * member to the fragment that opened it. initData requests the members through
 * ApiRequest.arrangeCircleMember. The list and adapter are reachable through getters, and
 * onItemClick reads the tapped member from list. The result is passed to a method chosen by the
 * parent fragment's type, and the dialog then dismisses itself.
 */
package com.melvodor.app.tool.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.loopj.android.http.RequestParams;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.adapter.ArrangeMemberAdapter;
import com.melvodor.app.tool.bean.part.AccountUser;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子成员
 */
public class CircleMemberDialogFragment extends BaseProgressBottomDialogFragment
        implements AdapterView.OnItemClickListener{

    @Bind(R.id.tv_dialog_desc)
    protected TextView tvDialogDesc;

    @Bind(R.id.id_listview)
    protected ListView listview;
    private ArrangeMemberAdapter adapter;
    private List<AccountUser> list = new ArrayList<>();

    /**
     * Applied to the description line only in initView, so setDialogDescVisibility takes effect
     * only when called before the view is built. It defaults to GONE.
     */
    private int visibility = View.GONE;

    /**
     * Member the action starts from. Only the ArrangeViewWeekFragment branch uses it, and it stays
     * null when the no-argument constructor is used.
     */
    private AccountUser fromUser;

    public CircleMemberDialogFragment(){

    }

    public CircleMemberDialogFragment(AccountUser fromUser){
        this.fromUser = fromUser;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The title bar is removed before the base class builds the dialog's content view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void setDialogDescVisibility(int visibility){
        this.visibility = visibility;
    }


    @Override
    protected int obtainContentRes() {
        return R.layout.frag_dialog_member;
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initView() {
        listview.setOnItemClickListener(this);

        tvDialogDesc.setVisibility(visibility);
    }

    @Override
    protected void initData() {
        AccessTokenKeeper token = AccessTokenKeeper.readAccessToken(getActivity());
        if(token.isLogin()){

            RequestParams params = new RequestParams();
            params.put("circle_id", token.getUser().circleId());
            ApiRequest.arrangeCircleMember.request(this, params);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes list directly, so list must hold the same items, in the same order, as
        // the adapter shows.
        AccountUser user = list.get(position);
        // If the parent is none of these four types, the tap only closes the dialog.
        if(getParentFragment() instanceof ArrangeActionReplaceFragment){
            ArrangeActionReplaceFragment frag = (ArrangeActionReplaceFragment) getParentFragment();
            frag.setToUser(user);
        }
        else if(getParentFragment() instanceof HolidayOverWorkAddFragment){
            HolidayOverWorkAddFragment frag = (HolidayOverWorkAddFragment) getParentFragment();
            frag.setToUser(user);
        }
        else if(getParentFragment() instanceof HolidayLeaveAddFragment){
            HolidayLeaveAddFragment frag = (HolidayLeaveAddFragment) getParentFragment();
            frag.setToUser(user);
        }
        else if(getParentFragment() instanceof ArrangeViewWeekFragment){
            ArrangeViewWeekFragment frag = (ArrangeViewWeekFragment) getParentFragment();
            // Unlike the other branches, this one passes both the starting member and the chosen
            // one.
            frag.turn(fromUser, user);
        }
        dismiss();
    }

    public ListView getListview() {
        return listview;
    }

    public List<AccountUser> getList() {
        return list;
    }

    public ArrangeMemberAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ArrangeMemberAdapter adapter) {
        this.adapter = adapter;
    }
}
