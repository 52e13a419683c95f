/*
 * Shows the detail of one arrange record within the user's circle. go packs the circle id and
 * record id into arguments and opens the page; initParams reads them back, and initData sends them
 * with the user's open id to the record-detail request when logged in. Nothing in this class
 * writes text to the views or sets arrangeInfoList, so they are reached through the getters and
 * the setter. The exchange button opens ArrangeViewFragment in exchange mode.
 */
package com.melvodor.app.tool.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.bean.part.ArrangeInfo;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.common.MyPageHelper;
import com.melvodor.app.tool.http.ApiRequest;

import java.util.List;

public class ArrangeRecordDetailArrangeFragment extends BaseProgressFragment {

    @Bind(R.id.id_arrange_detail_status)
    protected TextView statusText;
    @Bind(R.id.id_arrange_detail_time)
    protected TextView timeText;
    @Bind(R.id.id_arrange_detail_type)
    protected TextView typeText;
    // 此页上的排班周视图
    @Bind(R.id.id_arrange_detail_week_time)
    protected TextView weekTimeText;
    @Bind(R.id.id_view_week_layout)
    protected ViewGroup viewWeekLayout;
    @Bind(R.id.id_view_week_header)
    protected ViewGroup viewWeekHeaderLayout;
    // 换班按钮
    @Bind(R.id.id_arrange_detail_btn_exchange)
    protected TextView submitBtn;

    // 数据
    private int circleId;
    private int arrangeRecordId;
    /**
     * Null until setArrangeInfoList is called.
     */
    private List<ArrangeInfo> arrangeInfoList;

    @Override
    protected int obtainContentRes() {
        return R.layout.arrange_record_detail_arrange;
    }

    @Override
    protected void initParams() {
        Bundle arg = getArguments();
        // Both ids fall back to 0 when missing, and that 0 is sent to the server as is.
        circleId = arg.getInt("circle_id", 0);
        arrangeRecordId = arg.getInt("arrange_record_id", 0);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        AccessTokenKeeper tokenKeeper = AccessTokenKeeper.readAccessToken(getActivity());
        // When not logged in, nothing is requested and the views keep their layout text.
        if (tokenKeeper.isLogin()) {
            RequestParams requestParams = new RequestParams();
            requestParams.put("uid", tokenKeeper.getOpenId());
            requestParams.put("circle_id", circleId);
            requestParams.put("arrange_record_id", arrangeRecordId);
            ApiRequest.arrangeRecordDetailArrange.request(this, requestParams);
        }
    }

    @OnClick(R.id.id_arrange_detail_btn_exchange)
    public void submit() {
        Bundle bundle = new Bundle();
        // The bundle carries only the action type; no record id or circle id is passed to the
        // exchange page.
        bundle.putInt(ArrangeViewFragment.ACTION_TYPE, ArrangeViewFragment.ACTION_EXCHANGE);
        ArrangeViewFragment.go(getActivity(), bundle);
    }

    public TextView getWeekTimeText() {
        return weekTimeText;
    }

    public TextView getTypeText() {
        return typeText;
    }

    public TextView getTimeText() {
        return timeText;
    }

    public TextView getStatusText() {
        return statusText;
    }

    public TextView getSubmitBtn() {
        return submitBtn;
    }

    public ViewGroup getViewWeekLayout() {
        return viewWeekLayout;
    }

    public ViewGroup getViewWeekHeaderLayout() {
        return viewWeekHeaderLayout;
    }

    public void setArrangeInfoList(List<ArrangeInfo> arrangeInfoList) {
        this.arrangeInfoList = arrangeInfoList;
    }

    public List<ArrangeInfo> getArrangeInfoList() {
        return arrangeInfoList;
    }

    /**
     * The keys match those initParams reads, so renaming one side breaks the other. For example,
     * go(act, 5, 42) gives circleId 5 and arrangeRecordId 42 in the opened fragment.
     */
    public static void go(Activity act, int circleId, int arrangeRecordId) {
        Bundle arg = new Bundle();
        arg.putInt("circle_id", circleId);
        arg.putInt("arrange_record_id", arrangeRecordId);
        MyPageHelper.arrangeRecordDetailArrange.showMyPage(act, arg);
    }
}
