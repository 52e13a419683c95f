/*
 * A bottom dialog that lets the logged-in user pick one or more arrange types and submit them for
 * a chosen person and day. initParams decodes the person and day from the JSON "data" argument,
 * and initData asks the server for the circle's arrange types. Nothing in this class adds to list
 * or creates the adapter, so both are filled only through getList and setAdapter. clickBtn then
 * turns each checked position into its own arrangeAction request.
 */
package com.melvodor.app.tool.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.gartavo.utils.DateUtils;
import com.gartavo.utils.JsonUtils;
import com.gartavo.utils.LogUtils;
import com.gartavo.utils.StringUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.adapter.ArrangeActionTypeAdapter;
import com.melvodor.app.tool.bean.part.AccountUser;
import com.melvodor.app.tool.bean.part.ArrangeType;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.common.Constants;
import com.melvodor.app.tool.handler.ArrangeWeekViewResponseHandler;
import com.melvodor.app.tool.http.ApiRequest;
import com.melvodor.app.tool.utils.OtherUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ArrangeActionTypeFragment extends BaseProgressBottomDialogFragment {

    @Bind(R.id.id_listview)
    protected ListView listview;
    @Bind(R.id.id_arrange_btn)
    protected View btnConfirm;
    private ArrangeActionTypeAdapter adapter;
    /**
     * Only stored and read through its accessors; nothing here changes it.
     */
    private int reqIndex;
    /**
     * Starts empty and is never replaced, so callers of getList share and fill this same instance.
     * The adapter's checked positions are looked up in it.
     */
    private List<ArrangeType> list = new ArrayList<ArrangeType>();
    /**
     * Holds the adapter's checked positions from the last confirm click, and is null until then.
     */
    private List<Integer> checkList;
    /**
     * Stays null when the "data" argument is blank, which turns the confirm button into a plain
     * dismiss.
     */
    private ArrangeWeekViewResponseHandler.DayUserArrangeHolder dayUserArrangeHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // The title feature has to be requested before the window content is set, which is why
        // this runs ahead of the base call.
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
        // getArguments must not be null here; a blank string leaves the holder null.
        String data = getArguments().getString("data");
        if (StringUtils.isNotBlank(data)) {
            dayUserArrangeHolder = JsonUtils.fromJson(data,
                    ArrangeWeekViewResponseHandler.DayUserArrangeHolder.class);
        }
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
            ApiRequest.arrangeActionType.request(this, requestParams);
        }
    }

    @OnClick(R.id.id_arrange_btn)
    public void clickBtn() {
        // 选项
        checkList = adapter.getCheck();
        // 确定操作

        if (dayUserArrangeHolder != null) {
            // 某人
            AccountUser user = dayUserArrangeHolder.getUser();
            // 某日
            Date date = dayUserArrangeHolder.getDate();
            LogUtils.info("@@@@@@@@@@@@@排班时间@"+date.getTime()+"|"+DateUtils.format(date));
            AccessTokenKeeper tokenKeeper = AccessTokenKeeper.readAccessToken(getActivity());
            if (tokenKeeper.isLogin()) {
                // Sends one request per checked index, so three checked types make three separate
                // arrangeAction calls. An empty check list sends nothing and leaves the dialog
                // open.
                for (int i : checkList) {
                    ArrangeType atype = list.get(i);
                    RequestParams requestParams = new RequestParams();
                    requestParams.put("uid", tokenKeeper.getOpenId());
                    requestParams.put("arrange_type_id", atype.getId());
                    requestParams.put("to_uid", user.getUid());
                    // The day's epoch milliseconds go through OtherUtils.maxLength before being
                    // sent.
                    requestParams.put("time", OtherUtils.maxLength(date.getTime()));
                    requestParams.put("circle_id", tokenKeeper.getUser().circleId());
                    requestParams.put("type", Constants.ARRANGE_ACTION_TYPE_ARRANGE);
                    ApiRequest.arrangeAction.request(this, requestParams);
                }
            }
        } else {
            // Without a person and day there is nothing to arrange, so confirming just closes the
            // dialog.
            getDialog().dismiss();
        }

    }

    public ArrangeActionTypeAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ArrangeActionTypeAdapter adapter) {
        this.adapter = adapter;
    }

    public ListView getListview() {
        return listview;
    }

    public List<ArrangeType> getList() {
        return list;
    }

    public List<Integer> getCheckList() {
        return checkList;
    }

    public int getReqIndex() {
        return reqIndex;
    }

    public void setReqIndex(int reqIndex) {
        this.reqIndex = reqIndex;
    }

    public View getButton() {
        return btnConfirm;
    }
}
