/*
 * Drives the home screen, which has three sections: arrangements, arrangement records and circle
 * members. Each section has a content view and an empty placeholder, and initView starts all three
 * on their placeholders. Each onStart calls initRequest, which sends the home request through
 * ApiRequest.home with this fragment as receiver when a user is logged in, or else resets every
 * section to its placeholder. Most click handlers first read the stored access token. A logged-out
 * user goes to login, and a circleId of 0 goes to circle creation. Only after both checks do they
 * open an arrangement or circle page. myArrangeList is set only through setMyArrangeList and is
 * read by the two "my arrange" click handlers.
 */
package com.melvodor.app.tool.fragment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.gartavo.core.DoubleClickExitHelper;
import com.umeng.update.UmengUpdateAgent;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.bean.part.AccountUser;
import com.melvodor.app.tool.bean.part.ArrangeInfo;
import com.melvodor.app.tool.bean.part.ArrangeRecord;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.dialog.HelperDialog;
import com.melvodor.app.tool.handler.MyBaseHttpResponseHandler;
import com.melvodor.app.tool.http.ApiRequest;
import com.melvodor.app.tool.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页主页
 */
@SuppressWarnings("NullableProblems")
public class HomeFragment extends BaseProgressFragment {

    /**
     * Each content view in this class pairs with an empty placeholder:
     * arrangeView/arrangeEmptyView, recordView/recordEmptyView, userView/userEmptyView.
     */
    @Bind(R.id.id_home_arrange_empty)
    protected View arrangeEmptyView;
    @Bind(R.id.id_home_arrange_action_layout)
    protected View arrangeActionLayout;//添加按钮布局
    @Bind(R.id.id_home_user_empty)
    protected View userEmptyView;
    /**
     * Created in initView; onBackPressed delegates to it.
     */
    private DoubleClickExitHelper mDoubleClickExit;
    @Bind(R.id.id_circle_member_girdview)
    protected GridView memberGirdView;
    @Bind(R.id.id_home_arrange_layout)
    protected TextView arrangeLayout;
    @Bind(R.id.id_home_arrange_btn_layout)
    protected View arrangeBtnLayout;//添加安排提示布局
    @Bind(R.id.id_home_user)
    protected View userView;
    @Bind(R.id.id_home_arrange_action)
    protected TextView arrangeAction;
    @Bind(R.id.id_home_arrange)
    protected View arrangeView;
    @Bind(R.id.id_home_arrange_record_empty)
    protected View recordEmptyView;
    @Bind(R.id.id_home_arrange_record)
    protected View recordView;
    @Bind({R.id.id_home_my_arrange_one, R.id.id_home_my_arrange_two})
    protected List<View> myArranges;
    /**
     * Starts as an empty list. No method here adds to it; getUserList hands out this same
     * instance.
     */
    private List<AccountUser> userList = new ArrayList<>();
    private List<ArrangeRecord> arrangeRecordInfoList;
    /**
     * Stays null until setMyArrangeList is called, which is why both arrange click handlers check
     * for null first.
     */
    private List<ArrangeInfo> myArrangeList;//我的排班
    /**
     * Holds the menu passed to onCreateOptionsMenu, so getMenu returns null until the menu has
     * been created.
     */
    private Menu menu;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the Umeng update agent's UI style to 0 and starts its silent update each time the
        // host activity is created.
        UmengUpdateAgent.setUpdateUIStyle(0);
        UmengUpdateAgent.silentUpdate(getActivity());
    }

    @Override
    protected int obtainContentRes() {
        return R.layout.frag_home;
    }

    @Override
    protected void initParams() {
    }

    /**
     * Hides every content view and shows every placeholder, then picks the left image: the
     * logged-in user's portrait, or the default portrait when no one is logged in.
     */
    @Override
    protected void initView() {
        ImageView ivLeft = caller.getLeftImg();
        ivLeft.setVisibility(View.VISIBLE);
        recordView.setVisibility(View.GONE);
        recordEmptyView.setVisibility(View.VISIBLE);
        arrangeView.setVisibility(View.GONE);
        arrangeEmptyView.setVisibility(View.VISIBLE);
        userView.setVisibility(View.GONE);
        userEmptyView.setVisibility(View.VISIBLE);
        mDoubleClickExit = new DoubleClickExitHelper(getActivity());
        caller.getLeftTitle().setVisibility(View.GONE);
        AccessTokenKeeper tokenKeeper = AccessTokenKeeper.readAccessToken(getActivity());
        if (tokenKeeper.isLogin()) {
            AccountUser user = tokenKeeper.getUser();
            ImageUtils.load(caller.getLeftImg(), user.getPortrait());
        } else {
            caller.getLeftImg().setImageResource(R.drawable.ic_def_portrait);
        }
        // The token is read again inside the click rather than reusing the one read above. A login
        // or logout after initView then still sends the user to the right page: account page with
        // the openId if logged in, otherwise login.
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccessTokenKeeper tokenKeeper = AccessTokenKeeper.readAccessToken(getActivity());
                if (tokenKeeper.isLogin()) {
                    AccountFragment.go(getActivity(), tokenKeeper.getOpenId());
                } else {
                    AccountLoginFragment.go(getActivity());
                }
            }
        });
    }

    @Override
    public void onStart() {
        // The request runs on every onStart, so returning to this screen reloads the home data
        // with the loading handler type.
        super.onStart();
        initRequest(MyBaseHttpResponseHandler.HandlerType.loading);
    }

    @Override
    protected void initData() {
    }

    /**
     * Sends uid and circle_id when a user is logged in. Otherwise it stops the refresh indicator,
     * but only for the refresh type, and puts every section back on its placeholder so content
     * from an earlier login no longer shows.
     */
    @Override
    protected void initRequest(MyBaseHttpResponseHandler.HandlerType type) {
        AccessTokenKeeper tokenKeeper = AccessTokenKeeper.readAccessToken(getActivity());
        if (tokenKeeper.isLogin()) {
            String uid = tokenKeeper.getOpenId();
            RequestParams params = new RequestParams();
            params.put("uid", uid);
            params.put("circle_id", tokenKeeper.getUser().circleId());
            ApiRequest.home.request(this, params, type);
        } else {
            if (MyBaseHttpResponseHandler.HandlerType.refresh.equals(type)) {
                setRefreshing(false);
            }
            recordEmptyView.setVisibility(View.VISIBLE);
            recordView.setVisibility(View.GONE);
            arrangeEmptyView.setVisibility(View.VISIBLE);
            arrangeView.setVisibility(View.GONE);
            userEmptyView.setVisibility(View.VISIBLE);
            userView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        mDoubleClickExit.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getActivity().getMenuInflater().inflate(R.menu.menu_home_right, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the helper item (opens HelperDialog) and the holiday item (same as its click
        // binding). It returns false for any other item so Android's normal menu handling
        // continues.
        boolean handled = false;
        if (R.id.id_menu_home_right_helper == item.getItemId()) {
            HelperDialog helperDialog = new HelperDialog(getActivity());
            helperDialog.show();
            handled = true;
        }
        if (R.id.id_menu_home_right_member_holiday == item.getItemId()) {
            goToHoliday();
            handled = true;
        }
        return handled;
    }

    @OnClick(R.id.id_menu_home_right_member_holiday)
    public void goToHoliday() {
        HolidayFragment.go(getActivity());
    }

    /**
     * Example: logged in with circleId 0 opens CircleCreateFragment; logged in with circleId 5
     * opens ArrangeViewFragment with ACTION_ARRANGE; logged out opens login.
     */
    @OnClick(R.id.id_home_arrange_btn)
    public void goToArray() {
        AccessTokenKeeper tokenKeeper = AccessTokenKeeper.readAccessToken(getActivity());
        if (!tokenKeeper.isLogin()) {
            AccountLoginFragment.go(getActivity());
        } else {
            if (tokenKeeper.getUser().circleId() == 0) {
                CircleCreateFragment.go(getActivity());
            } else {
                Bundle args = new Bundle();
                args.putInt(ArrangeViewFragment.ACTION_TYPE, ArrangeViewFragment.ACTION_ARRANGE);
                ArrangeViewFragment.go(getActivity(), args);
            }
        }
    }

    //我的安排第一天
    @OnClick(R.id.id_home_my_arrange_one)
    public void clickArrangeOne() {
        // Uses the first entry of myArrangeList. It opens ArrangeViewFragment in ACTION_EXCHANGE
        // mode with the entry's target user uid and the start() value of its arrange type as the
        // default selection. With a null or empty list the click does nothing.
        if (myArrangeList != null && !myArrangeList.isEmpty()) {
            ArrangeInfo arrangeInfo = myArrangeList.get(0);
            Bundle args = new Bundle();
            args.putInt(ArrangeViewFragment.ACTION_TYPE, ArrangeViewFragment.ACTION_EXCHANGE);
            args.putString("def_select_uid", arrangeInfo.getToUser().getUid());
            args.putLong("def_select_time", arrangeInfo.getArrangeTypeinfo().start());
            ArrangeViewFragment.go(getActivity(), args);
        }
    }

    @OnClick(R.id.id_home_my_arrange_two)
    public void clickArrangeTwo() {
        // Needs at least two entries because it reads index 1. With a one-element list this click
        // does nothing while clickArrangeOne still works.
        if (myArrangeList != null && myArrangeList.size() > 1) {
            ArrangeInfo arrangeInfo = myArrangeList.get(1);
            Bundle args = new Bundle();
            args.putInt(ArrangeViewFragment.ACTION_TYPE, ArrangeViewFragment.ACTION_EXCHANGE);
            args.putString("def_select_uid", arrangeInfo.getToUser().getUid());
            args.putLong("def_select_time", arrangeInfo.getArrangeTypeinfo().start());
            ArrangeViewFragment.go(getActivity(), args);
        }
    }

    @OnClick({R.id.id_home_arrange_empty, R.id.id_home_arrange_record_empty, R.id.id_home_user_empty})
    public void clickEmptyView() {
        AccessTokenKeeper tokenKeeper = AccessTokenKeeper.readAccessToken(getActivity());
        if (!tokenKeeper.isLogin()) {
            AccountLoginFragment.go(getActivity());
        } else {
            if (tokenKeeper.getUser().circleId() == 0) {
                CircleCreateFragment.go(getActivity());
            }
        }
    }

    @OnClick({R.id.id_home_arrange_record_layout})
    public void goToArrangeRecordList() {
        ArrangeRecordListFragment.go(getActivity());
    }

    @OnClick({R.id.id_home_arrange_layout})
    public void goToArrangeChange() {
        AccessTokenKeeper tokenKeeper = AccessTokenKeeper.readAccessToken(getActivity());
        if (!tokenKeeper.isLogin()) {
            AccountLoginFragment.go(getActivity());
        } else {
            if (tokenKeeper.getUser().circleId() == 0) {
                CircleCreateFragment.go(getActivity());
            } else {
                Bundle args = new Bundle();
                args.putInt(ArrangeViewFragment.ACTION_TYPE, ArrangeViewFragment.ACTION_EXCHANGE);
                ArrangeViewFragment.go(getActivity(), args);
            }
        }
    }

    @OnClick({R.id.id_home_arrange_action})
    public void goToArrange() {
        AccessTokenKeeper tokenKeeper = AccessTokenKeeper.readAccessToken(getActivity());
        if (!tokenKeeper.isLogin()) {
            AccountLoginFragment.go(getActivity());
        } else {
            if (tokenKeeper.getUser().circleId() == 0) {
                CircleCreateFragment.go(getActivity());
            } else {
                Bundle args = new Bundle();
                args.putInt(ArrangeViewFragment.ACTION_TYPE, ArrangeViewFragment.ACTION_ARRANGE);
                ArrangeViewFragment.go(getActivity(), args);
            }
        }
    }

    @OnClick({R.id.id_home_circle_member_layout})
    public void goToMemberList() {
        AccessTokenKeeper tokenKeeper = AccessTokenKeeper.readAccessToken(getActivity());
        if (tokenKeeper.isLogin()) {
            if (tokenKeeper.getUser().circleId() == 0) {
                CircleCreateFragment.go(getActivity());
            } else {
                CircleInfoFragment.go(getActivity());
            }
        } else {
            AccountLoginFragment.go(getActivity());
        }
    }


    /**
     * These getters return the fields as the generated binder set them, or null before bind and
     * after unbind.
     */
    public View getRecordView() {
        return recordView;
    }

    public View getRecordEmptyView() {
        return recordEmptyView;
    }

    public View getArrangeView() {
        return arrangeView;
    }

    public View getArrangeEmptyView() {
        return arrangeEmptyView;
    }

    public View getUserView() {
        return userView;
    }

    public View getUserEmptyView() {
        return userEmptyView;
    }

    public List<View> getMyArranges() {
        return myArranges;
    }

    public GridView getMemberGirdView() {
        return memberGirdView;
    }

    public List<AccountUser> getUserList() {
        return userList;
    }

    public View getArrangeAction() {
        return arrangeAction;
    }

    /**
     * Stores the given list reference; nothing in this class reads it except the getter.
     */
    public void setArrangeRecordInfoList(List<ArrangeRecord> arrangeRecordInfoList) {
        this.arrangeRecordInfoList = arrangeRecordInfoList;
    }

    public List<ArrangeRecord> getArrangeRecordInfoList() {
        return arrangeRecordInfoList;
    }

    /**
     * Stores the reference as given, so later clicks on the two "my arrange" views read whatever
     * this list holds at click time.
     */
    public void setMyArrangeList(List<ArrangeInfo> myArrangeList) {
        this.myArrangeList = myArrangeList;
    }

    public View getArrangeActionLayout() {
        return arrangeActionLayout;
    }

    public TextView getArrangeLayout() {
        return arrangeLayout;
    }

    public View getArrangeBtnLayout() {
        return arrangeBtnLayout;
    }

    public Menu getMenu() {
        return menu;
    }
}
