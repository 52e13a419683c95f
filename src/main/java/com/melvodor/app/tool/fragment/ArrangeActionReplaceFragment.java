/*
 * Screen for handing one person's shift on a given day to another member. The first holder is
 * decoded from JSON arguments and fills the "from" side. A member picked in a dialog reaches
 * setToUser, which fills the "to" side and adds a second holder. Pressing replace sends two
 * replace requests in turn, one per holder, each started when the previous response arrives. Once
 * both arrangement ids are back, a single confirm request sends them joined by a comma.
 * arrangeIds, dayUserArrangeHolderList and the type list delivered through setArrangeTypeList are
 * the state that links these steps.
 */
package com.melvodor.app.tool.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.gartavo.utils.JsonUtils;
import com.gartavo.utils.ViewUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.bean.PageBaseBean;
import com.melvodor.app.tool.bean.page.ArrangeActionPage;
import com.melvodor.app.tool.bean.part.AccountUser;
import com.melvodor.app.tool.bean.part.ArrangeType;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.common.Constants;
import com.melvodor.app.tool.common.MyPageHelper;
import com.melvodor.app.tool.handler.ArrangeWeekViewResponseHandler;
import com.melvodor.app.tool.http.ApiRequest;
import com.melvodor.app.tool.utils.ImageUtils;
import com.melvodor.app.tool.utils.OtherUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ArrangeActionReplaceFragment extends BaseProgressFragment {

    /**
     * The chosen replacement. It is null until setToUser runs, and arrangeReplace shows a toast
     * instead of sending while it is null.
     */
    private AccountUser toUser;
    /**
     * The original person's day, decoded from the arguments, and always element 0 of
     * dayUserArrangeHolderList.
     */
    private ArrangeWeekViewResponseHandler.DayUserArrangeHolder dayUserArrangeHolder;

    @Bind(R.id.id_home_item_from_user_img)
    protected ImageView fromUserImg;
    @Bind(R.id.id_home_item_from_user_name)
    protected TextView fromUserName;
    @Bind(R.id.id_home_item_icon_bg)
    protected View iconBg;
    @Bind(R.id.id_home_item_icon_img)
    protected ImageView iconImg;
    @Bind(R.id.id_home_item_icon_name)
    protected TextView iconName;
    @Bind(R.id.id_home_item_to_user_name)
    protected TextView toUserName;
    @Bind(R.id.id_home_item_to_user_img)
    protected ImageView toUserImg;
    @Bind(R.id.id_home_item_name)
    protected TextView name;

    /**
     * Ids returned by the replace requests, in the order they came back; emptied at each press of
     * replace. Its size (0, 1 or 2) decides which step arrangeReplace and onRequestResonse take next.
     */
    private List<Integer> arrangeIds = new ArrayList<>();

    /**
     * Filled only through setArrangeTypeList. It is still null if the first request is built
     * before that call, in which case no arrange_type_id is sent.
     */
    private List<ArrangeType> arrangeTypeList;

    /**
     * Holds the from-holder at index 0 and, after setToUser, the to-holder at index 1, so it never
     * grows past two entries.
     */
    private List<ArrangeWeekViewResponseHandler.DayUserArrangeHolder> dayUserArrangeHolderList = new ArrayList<>();

    @Override
    protected int obtainContentRes() {
        return R.layout.frag_arrange_action_replace;
    }

    @Override
    protected void initParams() {
        String dayUserArrangeHolderJson = getArguments().getString("day_user_arrange_holder");
        dayUserArrangeHolder = JsonUtils.fromJson(dayUserArrangeHolderJson,
                ArrangeWeekViewResponseHandler.DayUserArrangeHolder.class);
        // Index 0 is reserved for this holder, so setToUser only ever swaps out index 1.
        dayUserArrangeHolderList.add(dayUserArrangeHolder);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        AccountUser user = dayUserArrangeHolder.getUser();
        List<ArrangeType> arrangeTypeList = dayUserArrangeHolder.getArrangeTypeList();
        ArrangeType targetArrangeType = null;
        // With several types, getCheck picks the chosen index; with a single type, that one is
        // used. For example, types [day, night] with check 1 shows night.
        if (arrangeTypeList.size() > 1) {
            targetArrangeType = arrangeTypeList.get(dayUserArrangeHolder.getCheck());
        } else {
            targetArrangeType = arrangeTypeList.iterator().next();
        }
        if (targetArrangeType != null) {
            name.setText(targetArrangeType.getName());
            ImageUtils.load(iconImg, targetArrangeType.getIcon());
            ViewUtils.setRadiusBg(iconBg, targetArrangeType.getColor());
            iconName.setText("替班");
        }
        fromUserName.setText(user.getUserName());
        ImageUtils.load(fromUserImg, user.getPortrait());

        AccessTokenKeeper tokenKeeper = AccessTokenKeeper.readAccessToken(getActivity());
        // The replace-type list is requested only when logged in, so otherwise arrangeTypeList
        // stays null.
        if (tokenKeeper.isLogin()) {
            RequestParams params = new RequestParams();
            params.put("circle_id", tokenKeeper.getUser().circleId());
            ApiRequest.arrangeActionReplaceTypeList.request(this, params, false);
        }
    }

    @OnClick(R.id.id_home_item_from_user_layout)
    public void clickToUser() {
        CircleMemberDialogFragment dialogFrag = new CircleMemberDialogFragment();
        // The picker is shown through the child fragment manager and tagged with its class's
        // simple name.
        dialogFrag.show(getChildFragmentManager(), dialogFrag.getClass().getSimpleName()
        );
    }

    public void setToUser(AccountUser toUser) {
        this.toUser = toUser;
        toUserName.setText(toUser.getUserName());
        ImageUtils.load(toUserImg, toUser.getPortrait());

        // Picking again replaces the earlier to-holder rather than adding a third, so index 1
        // always reflects the latest choice.
        if (dayUserArrangeHolderList.size() == 2) {
            dayUserArrangeHolderList.remove(1);
        }
        // The new holder carries the replace-type list and the original day's date, so both
        // requests target the same day.
        dayUserArrangeHolderList.add(new ArrangeWeekViewResponseHandler.DayUserArrangeHolder(toUser, arrangeTypeList, dayUserArrangeHolder.getDate()));
    }

    @OnClick(R.id.id_arrange_btn_replace)
    public void clickReplace() {
        // Clearing restarts the chain at step one. Ids left from an earlier press would make the
        // size checks below take the wrong branch.
        arrangeIds.clear();
        arrangeReplace(dayUserArrangeHolder);
    }

    private void arrangeReplace(ArrangeWeekViewResponseHandler.DayUserArrangeHolder dayUserArrangeHolder) {
        // toUser is only ever set and never reset to null, so in practice only the first step can
        // stop here.
        if (toUser == null) {
            ViewUtils.toast("请选择替换人");
        } else {
            AccountUser user = dayUserArrangeHolder.getUser();
            Date date = dayUserArrangeHolder.getDate();
            AccessTokenKeeper tokenKeeper = AccessTokenKeeper.readAccessToken(getActivity());
            if (tokenKeeper.isLogin()) {
                RequestParams params = new RequestParams();
                // Step one, with no ids yet: the original person (to_uid) is assigned the first
                // replace type whose getType is 2. If none matches or the list is empty,
                // arrange_type_id is left out.
                if (arrangeIds.size() == 0) {
                    params.put("uid", tokenKeeper.getOpenId());
                    params.put("to_uid", user.getUid());
                    params.put("time", OtherUtils.maxLength(date.getTime()));
                    params.put("circle_id", tokenKeeper.getUser().circleId());
                    params.put("type", Constants.ARRANGE_ACTION_TYPE_REPLACE);
                    if (arrangeTypeList != null && !arrangeTypeList.isEmpty()) {
                        for (ArrangeType type : arrangeTypeList) {
                            if (type.getType() == 2) {
                                params.put("arrange_type_id", type.getId());
                                break;
                            }
                        }
                    }
                } else if (arrangeIds.size() == 1) {
                    params.put("uid", tokenKeeper.getOpenId());
                    params.put("to_uid", user.getUid());
                    params.put("time", OtherUtils.maxLength(date.getTime()));
                    params.put("circle_id", tokenKeeper.getUser().circleId());
                    params.put("type", Constants.ARRANGE_ACTION_TYPE_REPLACE);

                    ArrangeWeekViewResponseHandler.DayUserArrangeHolder targetDayUserArrangeHolder = dayUserArrangeHolderList.get(0);

                    List<ArrangeType> targetArrangeTypeList = targetDayUserArrangeHolder.getArrangeTypeList();
                    ArrangeType targetArrangeType = null;
                    if (targetArrangeTypeList.size() > 1) {
                        targetArrangeType = targetArrangeTypeList.get(targetDayUserArrangeHolder.getCheck());
                    } else {
                        targetArrangeType = targetArrangeTypeList.iterator().next();
                    }
                    params.put("arrange_type_id", targetArrangeType.getId());
                }
                ApiRequest.arrangeActionReplace.request(this, params);
            }
        }
    }

    @Override
    public void onRequestResonse(PageBaseBean page) {
        super.onRequestResonse(page);
        ArrangeActionPage actionPage = (ArrangeActionPage) page;
        // Every response that reaches here is treated as a replace result, and its id is appended
        // in arrival order.
        arrangeIds.add(actionPage.getArrangeInfo().getId());
        // first result: request the second holder's arrangement; second result: confirm both
        if (arrangeIds.size() == 1) {
            // Index 1 exists here because step one only ran with toUser non-null, which means
            // setToUser had already added the second holder.
            arrangeReplace(dayUserArrangeHolderList.get(1));
        } else if (arrangeIds.size() == 2) {
            arrangeExchangeConfirm();
        }
    }

    public void arrangeExchangeConfirm() {
        // Nothing is sent unless there are exactly two ids and two holders.
        if (!arrangeIds.isEmpty() && arrangeIds.size() == 2
                && dayUserArrangeHolderList.size() == 2) {
            AccessTokenKeeper tokenKeeper = AccessTokenKeeper.readAccessToken(getActivity());
            if (tokenKeeper.isLogin()) {
                StringBuilder arrangeIdBuilder = new StringBuilder();
                // Joins the ids with commas. For example, [101, 102] becomes "101,102".
                for (int i = 0; i < arrangeIds.size(); i++) {
                    if (i != 0) {
                        arrangeIdBuilder.append(",");
                    }
                    arrangeIdBuilder.append(arrangeIds.get(i));
                }
                RequestParams params = new RequestParams();
                params.put("uid", tokenKeeper.getOpenId());
                params.put("arrange_info_ids", arrangeIdBuilder.toString());
                params.put("type", Constants.ARRANGE_ACTION_TYPE_REPLACE);
                params.put("circle_id", tokenKeeper.getUser().circleId());
                // A single space is sent as the remark rather than an empty value.
                params.put("remark", " ");
                ApiRequest.arrangeActionConfirm.request(this, params);
            }
        }
    }

    /**
     * Opens the screen through MyPageHelper. The bundle must carry the day_user_arrange_holder
     * JSON that initParams decodes.
     */
    public static void go(Activity act, Bundle bundle) {
        MyPageHelper.arrangeActionReplace.showMyPage(act, bundle);
    }

    /**
     * Stores the list by reference, and step one later scans it for a type whose getType is 2.
     */
    public void setArrangeTypeList(List<ArrangeType> arrangeTypeList) {
        this.arrangeTypeList = arrangeTypeList;
    }

    /**
     * Returns the field itself, so changes made by the caller affect the holders used by
     * arrangeReplace.
     */
    public List<ArrangeWeekViewResponseHandler.DayUserArrangeHolder> getDayUserArrangeHolderList() {
        return dayUserArrangeHolderList;
    }
}
