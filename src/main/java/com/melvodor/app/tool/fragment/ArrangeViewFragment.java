/*
 * Hosts the schedule viewer: a week or month child page shown in the content area, picked with the
 * host's radio tabs and swapped again by horizontal flings caught from the activity's touch
 * events. The start-up arguments (mode, default uid and default time) are read first. Then the
 * tabs are wired, and checking the first tab loads the week page. The current child is kept in
 * frag. The share menu item reads it, and the fling handler steps through the static date lists
 * and indexes of the week and month page classes, replacing the child with the neighbouring
 * period's page.
 */
package com.melvodor.app.tool.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.loopj.android.http.RequestParams;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.activity.MyToolBarActivity;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.common.MyApp;
import com.melvodor.app.tool.common.MyPageHelper;
import com.melvodor.app.tool.handler.MyBaseHttpResponseHandler;
import com.melvodor.app.tool.http.ApiRequest;

import java.util.Date;

public class ArrangeViewFragment extends BaseProgressFragment implements RadioGroup.OnCheckedChangeListener{

    /**
     * Argument key for the mode; its value is one of the two ACTION constants below, or 0 when
     * absent.
     */
    public static final String ACTION_TYPE = "action_type";

    /**查看安排*/
    public static final int ACTION_ARRANGE = 0x0001;
    /**兑换班次*/
    public static final int ACTION_EXCHANGE = 0x0002;

    /**自定义滑动的最小距离*/
    public static final float MIN_DISTANCE =  MyApp.getInstance().getResources().getDimension(R.dimen.swipe_min_distance);

    /**
     * Mode taken from the arguments; it picks the options menu and is passed to every child page.
     */
    private int actionType;

    /**
     * Default selection, passed only to week pages; it is an empty string and 0 when the arguments
     * lack it.
     */
    private String defSelectUid;
    private long defSelectTime;

    private RadioGroup tabs;
    /**
     * Turns the touch events forwarded by the activity into fling callbacks for GestureListener.
     */
    private GestureDetector mGestureDetector;
    private MyToolBarActivity.MyOnTouchListener myOnTouchListener;

    /**
     * Child page now in the content area; set by tab switches and week flings, read by the share
     * item and by onFling to pick which list to step through.
     */
    private Fragment frag;

    @Override
    protected int obtainContentRes() {
        return R.layout.frag_arrange_view;
    }

    @Override
    protected void initParams() {
        // The arguments must be present, since they are read without a null check.
        Bundle args = getArguments();
        actionType = args.getInt(ACTION_TYPE, 0);

        defSelectUid = args.getString("def_select_uid", "");
        defSelectTime = args.getLong("def_select_time", 0);
    }

    @Override
    protected void initView() {
        // The tab group belongs to the host activity, not to this layout; showing it hides the
        // custom title in its place.
        this.tabs = caller.getArrangeTab();
        this.tabs.setVisibility(View.VISIBLE);
        caller.getCustomTitle().setVisibility(View.GONE);
        this.tabs.setOnCheckedChangeListener(this);
        mGestureDetector = new GestureDetector(getActivity(), new GestureListener());
        // The activity passes its touch events here, so flings register anywhere on screen,
        // including over the child page.
        myOnTouchListener = new MyToolBarActivity.MyOnTouchListener() {
            @Override
            public boolean onTouch(MotionEvent ev) {
                return mGestureDetector.onTouchEvent(ev);
            }
        };
        ((MyToolBarActivity) getActivity()).registerMyOnTouchListener(myOnTouchListener);
    }

    /**
     * Checking the first button fires onCheckedChanged, which loads the first child page; without
     * this the content area stays empty.
     */
    @Override
    protected void initData() {
        // first checked id week
        ((RadioButton) tabs.getChildAt(0)).setChecked(true);
    }

    @Override
    public void onCheckedChanged(RadioGroup button, int checkedId) {
        // Every child page gets the mode; only the week page also gets the default selection.
        Bundle args = new Bundle();
        args.putInt(ACTION_TYPE, actionType);

        // Any other id changes nothing, and frag keeps the previous page.
        switch (checkedId) {
            case R.id.id_arrange_tab_week:
                args.putString("def_select_uid", defSelectUid);
                args.putLong("def_select_time", defSelectTime);
                // A given time opens its own week, as the fling passes select_time.
                if (defSelectTime != 0) {
                    args.putLong("select_time", defSelectTime);
                }
                frag = new ArrangeViewWeekFragment();
                frag.setArguments(args);
                selectTab(frag);
                break;
            // A month page gets no select_time, so it opens on the current month.
            case R.id.id_arrange_tab_month:
                frag = new ArrangeViewMonthFragment();
                frag.setArguments(args);
                selectTab(frag);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Mode 0, the default, inflates no menu but still returns true.
        if(ACTION_ARRANGE == actionType){
            getActivity().getMenuInflater().inflate(R.menu.menu_arrange_view, menu);
        } else if (ACTION_EXCHANGE == actionType){
            getActivity().getMenuInflater().inflate(R.menu.menu_arrange_view_share, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true for both known items, so the event counts as handled even when sharing is
        // skipped.
        boolean result = true;
        if(R.id.id_menu_arrange_view_setting == item.getItemId()){
            ArrangeTypeListFragment.go(getActivity());
        } else if (R.id.id_menu_arrange_view_setting_share == item.getItemId()){
            // Sharing works only on a week page; on a month page the item does nothing.
            if(frag instanceof ArrangeViewWeekFragment){
                ArrangeViewWeekFragment weekFrag = (ArrangeViewWeekFragment) frag;
                AccessTokenKeeper tokenKeeper = AccessTokenKeeper.readAccessToken(getActivity());
                if(tokenKeeper.isLogin()){
                    RequestParams params = new RequestParams();
                    params.put("uid", tokenKeeper.getOpenId());
                    params.put("circle_id", tokenKeeper.getUser().circleId());
                    // Share type 2, with the week page's current which and time, describes the
                    // week on screen; without a login no request is sent.
                    params.put("share_type", 2);
                    params.put("which", weekFrag.getCurWhich());
                    params.put("time", weekFrag.getTime());
                    ApiRequest.circleWecahtShare
                            .request(this, params, MyBaseHttpResponseHandler.HandlerType.waitting, false);
                }
            }
        } else {
            // Unknown items return false so that other handlers can process them.
            result = false;
        }
        return result;
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener{

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Direction comes from the raw screen X of the start and end events. With MIN_DISTANCE
            // at 100 px, a move from 500 to 350 gives -150, a left swipe to the next period. A
            // move of 80 px either way does nothing.
            try{
                // 向左滑
                if (e2.getRawX() - e1.getRawX() < -MIN_DISTANCE) {
                    // 下一周 / 下一月
                    if(ArrangeViewFragment.this.frag instanceof ArrangeViewWeekFragment){
                        // The bound check keeps the index within 0 to size - 1, so a swipe past
                        // the last entry is ignored.
                        if(ArrangeViewWeekFragment.curIndex < ArrangeViewWeekFragment.data.size() - 1){
                            // The shared static index is advanced before reading, so the week page
                            // class and later flings see the new position.
                            Date date = ArrangeViewWeekFragment.data.get(++ArrangeViewWeekFragment.curIndex);
                            ArrangeViewWeekFragment frag = new ArrangeViewWeekFragment();
                            Bundle args = new Bundle();
                            args.putInt(ArrangeViewFragment.ACTION_TYPE, actionType);
                            // The default selection is carried over, so each new week page keeps
                            // it.
                            args.putString("def_select_uid", defSelectUid);
                            args.putLong("def_select_time", defSelectTime);
                            args.putLong("select_time", date.getTime());
                            frag.setArguments(args);
                            // Recorded so that the share item and the next fling act on the new
                            // page.
                            ArrangeViewFragment.this.frag = frag;
                            // commitAllowingStateLoss avoids the exception a commit throws after
                            // the state is saved, at the cost of losing this change if that state
                            // is restored.
                            ArrangeViewFragment.this.getChildFragmentManager().beginTransaction()
                                    .setCustomAnimations(R.anim.anim_swipe_left_in, R.anim.anim_swipe_left_out)
                                    .replace(R.id.id_content, frag)
                                    .commitAllowingStateLoss();
                        }
                    } else if (ArrangeViewFragment.this.frag instanceof ArrangeViewMonthFragment){
                        // The new month page rebuilds the static map and index when it loads,
                        // centred on the year of the time passed to it.
                        if(ArrangeViewMonthFragment.curIndex < ArrangeViewMonthFragment.data.size() - 1){
                            Date date = ArrangeViewMonthFragment.data.get(++ArrangeViewMonthFragment.curIndex);
                            ArrangeViewMonthFragment frag = new ArrangeViewMonthFragment();
                            Bundle args = new Bundle();
                            args.putInt(ArrangeViewFragment.ACTION_TYPE, actionType);
                            // Only the mode and the time are passed; month pages take no default
                            // selection.
                            args.putLong("select_time", date.getTime());
                            frag.setArguments(args);
                            ArrangeViewFragment.this.getChildFragmentManager().beginTransaction()
                                    .setCustomAnimations(R.anim.anim_swipe_left_in, R.anim.anim_swipe_left_out)
                                    .replace(R.id.id_content, frag)
                                    .commitAllowingStateLoss();
                        }
                    }
                }
                // 向右滑
                else if (e2.getRawX() - e1.getRawX() > MIN_DISTANCE) {
                    // 上一周 / 上一月
                    if(ArrangeViewFragment.this.frag instanceof ArrangeViewWeekFragment){
                        // Mirror of the left swipe: it stops at index 0 and decrements the shared
                        // index before reading.
                        if(ArrangeViewWeekFragment.curIndex > 0){
                            Date date = ArrangeViewWeekFragment.data.get(--ArrangeViewWeekFragment.curIndex);
                            ArrangeViewWeekFragment frag = new ArrangeViewWeekFragment();
                            Bundle args = new Bundle();
                            args.putInt(ArrangeViewFragment.ACTION_TYPE, actionType);
                            args.putString("def_select_uid", defSelectUid);
                            args.putLong("def_select_time", defSelectTime);
                            args.putLong("select_time", date.getTime());
                            frag.setArguments(args);
                            ArrangeViewFragment.this.frag = frag;
                            ArrangeViewFragment.this.getChildFragmentManager().beginTransaction()
                                    .setCustomAnimations(R.anim.anim_swipe_right_in, R.anim.anim_swipe_right_out)
                                    .replace(R.id.id_content, frag)
                                    .commitAllowingStateLoss();
                        }
                    } else if (ArrangeViewFragment.this.frag instanceof ArrangeViewMonthFragment){
                        if(ArrangeViewMonthFragment.curIndex > 0){
                            Date date = ArrangeViewMonthFragment.data.get(--ArrangeViewMonthFragment.curIndex);
                            ArrangeViewMonthFragment frag = new ArrangeViewMonthFragment();
                            Bundle args = new Bundle();
                            args.putInt(ArrangeViewFragment.ACTION_TYPE, actionType);
                            args.putLong("select_time", date.getTime());
                            frag.setArguments(args);
                            ArrangeViewFragment.this.getChildFragmentManager().beginTransaction()
                                    .setCustomAnimations(R.anim.anim_swipe_right_in, R.anim.anim_swipe_right_out)
                                    .replace(R.id.id_content, frag)
                                    .commitAllowingStateLoss();
                        }
                    }
                }
            }catch (Exception e){

            }
            // Returns the superclass value, false, so the fling is not reported as consumed.
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    /**
     * 切换tab
     */
    private void selectTab(Fragment frag){
        // A null page does nothing.
        if(frag != null){
            if(!frag.isAdded()){    // 先判断是否被add过
                // A page that is already added is not added again; pages from onCheckedChanged are
                // always new instances, so they pass this check.
                FragmentTransaction mTransaction = this.getChildFragmentManager().beginTransaction();
                // replace removes whichever child held the content area before adding this one.
                mTransaction.replace(R.id.id_content, frag);
                mTransaction.commitAllowingStateLoss();
            }
        }
    }

    public int getActionType(){
        return this.actionType;
    }

    /**
     * Opens this page through the page helper; args should carry action_type, and may carry
     * def_select_uid and def_select_time, which initParams reads.
     */
    public static void go(Activity act, Bundle args){
        MyPageHelper.arrangeView.showMyPage(act, args);
    }
}
