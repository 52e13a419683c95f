/*
 * A fragment that shows one week of arrangements, lets the user pick the week from a spinner
 * covering three years, and submits arrange, replace, exchange and turn requests. initParams reads
 * the arguments and the reference time, initView hides controls according to the action type, and
 * initData fills the spinner; from then on a selection goes through onItemSelected and
 * handlerRequest to weekViewRequest. Saving an exchange is a chain: arrangeExchange is sent for
 * one holder, onRequestResonse stores the returned id in arrangeIds and sends the other holder,
 * and the second id triggers arrangeExchangeConfirm. curIndex and data are public statics, so
 * every instance shares the selected position and the position-to-date map.
 */
package com.melvodor.app.tool.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.mobeta.android.dslv.DragSortListView;
import com.gartavo.utils.DateUtils;
import com.gartavo.utils.JsonUtils;
import com.gartavo.utils.StringUtils;
import com.gartavo.utils.ViewUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.bean.PageBaseBean;
import com.melvodor.app.tool.bean.page.ArrangeActionPage;
import com.melvodor.app.tool.bean.part.AccountUser;
import com.melvodor.app.tool.bean.part.ArrangeType;
import com.melvodor.app.tool.bean.part.ArrangeView;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.common.Constants;
import com.melvodor.app.tool.handler.ArrangeWeekViewResponseHandler;
import com.melvodor.app.tool.handler.ArrangeWeekViewResponseHandler.DayUserArrangeHolder;
import com.melvodor.app.tool.http.ApiRequest;
import com.melvodor.app.tool.utils.OtherUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ArrangeViewWeekFragment extends BaseProgressFragment implements AdapterView.OnItemSelectedListener{

    /**
     * Static, so all instances share it; it is the key used with data to find the selected week's
     * date.
     */
    public static int curIndex; // 当前选中的周在下拉列表中的位置
    /**
     * Set to true by arrangeAction just before it requests an auto-arranged week; this class never
     * sets it back to false.
     */
    public static boolean ARRANGE_AUTO = false; // 是否自动排班
    /**
     * Defaults to 0 when the argument is absent; initView compares it with
     * ArrangeViewFragment.ACTION_ARRANGE and ACTION_EXCHANGE.
     */
    private int actionType;
    @Bind({R.id.id_view_week_header})
    protected ViewGroup viewWeekHeaderLayout;
    @Bind({R.id.id_arrange_type_layout})
    protected ViewGroup arrangeTypeLayout;
    @Bind({R.id.id_listview})
    protected DragSortListView listview;
    @Bind({R.id.id_arrange_detail_week_time})
    protected Spinner spinner;
    @Bind({R.id.id_arrange_btn})
    protected TextView btnArrange;
    @Bind({R.id.id_view_week_layout})
    protected ViewGroup viewWeekLayout;
    @Bind({R.id.id_view_week_remark})
    protected TextView weekRemark; // 周备注

    @Bind(R.id.id_arrange_layout_exchange)
    protected ViewGroup exchangeLayout;
    @Bind(R.id.id_arrange_layout)
    protected ViewGroup arrangeLayout;
    @Bind(R.id.id_arrange_btn_exchange_action)
    protected View arrangeBtnExchangeAction;
    @Bind(R.id.id_arrange_btn_replace)
    protected View arrangeBtnReplace;
    @Bind(R.id.id_arrange_btn_exchange)
    protected View arrangeBtnExchange;
    @Bind(R.id.tv_sort)
    protected TextView mTvSort;

    /**
     * Only reached through getClickView and setClickView; nothing in this class reads it.
     */
    private ViewGroup clickView;
    private long defSelectTime;// 默认选中的时间
    private String defSelectUid; // 默认选中的uid
    /**
     * Stays -1 until clickArrangeReplace, clickArrangeExchange or setType assigns it;
     * arrangeExchange fills its parameters only for the replace and exchange constants, and
     * arrangeExchangeConfirm sends it as is.
     */
    private int type = -1;
    /**
     * Ids from successive arrangeExchange responses, in arrival order. Its size (0, 1 or 2)
     * decides which holder arrangeExchange uses and when the confirm request goes out, and
     * arrangeAction sends it as arrange_info_ids.
     */
    private List<Integer> arrangeIds = new ArrayList<Integer>();
    /**
     * Week number last passed to weekViewRequest; arrangeAction sends it as week.
     */
    public int curWhich;
    /**
     * Starts as select_time or the current time and picks the year and week for initTopWeekTime.
     * weekViewRequest then replaces it with the requested week's first date, passed through
     * OtherUtils.maxLength.
     */
    private long time;
    /**
     * Set by setBtnArrange. Above zero, arrangeAction confirms arrangeIds; otherwise it requests
     * an auto-arranged week.
     */
    public int num;

    /**
     * Holders the actions work on: replace and exchange editing need exactly one; saving an
     * exchange needs two, with indexes 0 and 1 as the two sides.
     */
    private List<ArrangeWeekViewResponseHandler.DayUserArrangeHolder> dayUserArrangeHolderList
            = new ArrayList<ArrangeWeekViewResponseHandler.DayUserArrangeHolder>();

    /**
     * The bound ids in the view binder must all exist in this layout, since each lookup there is
     * required.
     */
    @Override
    protected int obtainContentRes() {
        return R.layout.frag_week_view;
    }

    @SuppressLint("NewApi")
    @Override
    protected void initParams() {
        // Requires arguments to have been set; every value below is read from this bundle.
        Bundle bundle = getArguments();
        actionType = bundle.getInt(ArrangeViewFragment.ACTION_TYPE, 0);
        defSelectUid = bundle.getString("def_select_uid", "");
        defSelectTime = bundle.getLong("def_select_time", 0);
        // containsKey separates an absent select_time, which falls back to now, from one stored as
        // 0, which is kept.
        if (bundle.containsKey("select_time")) {
            time = bundle.getLong("select_time", 0);
        } else {
            time = System.currentTimeMillis();
        }
    }

    @Override
    protected void initView() {
        // Arrange mode keeps the remark editable and shows the sort label. Exchange mode makes the
        // remark read-only and hides every action control. Any other action type leaves the layout
        // as inflated.
        if (ArrangeViewFragment.ACTION_ARRANGE == actionType) {
            weekRemark.setEnabled(true);
            exchangeLayout.setVisibility(View.GONE);
            mTvSort.setVisibility(View.VISIBLE);
        } else if (ArrangeViewFragment.ACTION_EXCHANGE == actionType) {
            weekRemark.setEnabled(false);
            weekRemark.setHint("无");
            arrangeLayout.setVisibility(View.GONE);
            exchangeLayout.setVisibility(View.GONE);
            arrangeTypeLayout.setVisibility(View.GONE);
            arrangeBtnReplace.setVisibility(View.GONE);
            arrangeBtnExchange.setVisibility(View.GONE);
            arrangeBtnExchangeAction.setVisibility(View.GONE);
            mTvSort.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        initTopWeekTime();
    }

    /**
     * Same request without auto-arranging (arrange 0).
     */
    public void weekViewRequest(int year, int which) {
        weekViewRequest(year, which, 0);
    }

    /**
     * curWhich is updated even when not logged in. The request itself only goes out with a login.
     */
    public void weekViewRequest(int year, int which, int arrange) {
        curWhich = which;
        AccessTokenKeeper keeper = AccessTokenKeeper.readAccessToken(getActivity());
        if (keeper.isLogin()) {
            List<Date> dateList = DateUtils.dateToWeek(year, which);
            Iterator<Date> it = dateList.iterator();
            // Overwrites time with the week's first date, so getTime and arrangeAction later see
            // the requested week.
            time = OtherUtils.maxLength(it.next().getTime());
            String remarkStr = weekRemark.getText().toString();

            RequestParams params = new RequestParams();
            params.put("which", which);
            params.put("type", 1);
            params.put("uid", keeper.getOpenId());
            params.put("circle_id", keeper.getUser().circleId());
            params.put("time", time);
            params.put("arrange", arrange); // 0或1  (0代表不自动排版 1代表自动排班)
            params.put("arrange_info_ids", "");
            // A whitespace-only remark is sent as an empty string; any other remark is sent
            // untrimmed.
            if (StringUtils.isEmpty(remarkStr.trim())) {
                remarkStr = "";
            }
            params.put("remark", remarkStr);
            ApiRequest.arrangeWeekView.request(this, params);
        }
    }

    /**
     * Static map from spinner position to that week's first date, rebuilt by initTopWeekTime.
     * handlerRequest and turn read data.get(curIndex), so they need initTopWeekTime to have run
     * first.
     */
    public static Map<Integer, Date> data;

    /**
     * Builds one spinner entry per week for year Y of time, Y-1 and Y+1, numbering positions
     * continuously from 0. If those years have 52, 52 and 53 weeks, positions run from 0 to 156
     * and week 1 of year Y is position 52.
     */
    private void initTopWeekTime() {
        int curYear = DateUtils.getYear(new Date(time));
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
        List<String> weekLineDataList = new ArrayList<String>();
        // First date of the week containing time. Each generated week is compared with it by year,
        // month and week-in-month to find the initial selection.
        Date nowDate = DateUtils.dateToWeek(new Date(time)).get(0);
        ArrangeViewWeekFragment.data = new HashMap<Integer, Date>();
        // Starts at -1 because it is incremented before each use, so the first week gets position
        // 0.
        int index = -1;
        for (Integer y : Arrays.asList(
                curYear - 1,
                curYear,
                curYear + 1
        )) {
            int weekCount = DateUtils.getWeekCountByYear(y);
            for (int i = 0; i < weekCount; i++) {
                ++index;
                int week = i + 1;
                List<Date> dateList = DateUtils.dateToWeek(y, week);
                int realYear = DateUtils.getYear(dateList.iterator().next());
                int realMonth = DateUtils.getMonthInYear(dateList.iterator().next());
                int realWeek = DateUtils.getWeekInMonth(dateList.iterator().next());
                // The key is the running position and the value is the week's first date, so map
                // keys match adapter positions.
                ArrangeViewWeekFragment.data.put(index, dateList.iterator().next());

                // 与当前时间对比
                if (realYear == DateUtils.getYear(nowDate)
                        && realMonth == DateUtils.getMonthInYear(nowDate)
                        && realWeek == DateUtils.getWeekInMonth(nowDate)) {
                    // If several weeks match, the last one wins; if none match, curIndex keeps
                    // whatever value the static already held.
                    curIndex = index;
                }
                // Week 1 is labelled from the year and month of its last date, and later weeks
                // from their first date. The label is that formatted year and month followed by
                // the week number.
                if (i == 0) {
                    Date lastDay = dateList.get(dateList.size() - 1);
                    String yearMonthStr = format.format(lastDay);
                    String dataStr = yearMonthStr + " 第" + week + "周";
                    weekLineDataList.add(dataStr);
                } else if (i == 0) {
                    Date lastDay = dateList.get(0);
                    String yearMonthStr = format.format(lastDay);
                    String dataStr = yearMonthStr + " 第" + week + "周";
                    weekLineDataList.add(dataStr);
                } else {
                    Date firstDay = dateList.get(0);
                    String yearMonthStr = format.format(firstDay);
                    String dataStr = yearMonthStr + " 第" + week + "周";
                    weekLineDataList.add(dataStr);
                }

            }
        }
        // Entries were added in the same loop order as the data keys, so a spinner position can be
        // used directly as a data key.
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.list_item_arrange_view, weekLineDataList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(curIndex);
        // Attached after setSelection; from then on selection changes go through onItemSelected
        // and handlerRequest.
        spinner.setOnItemSelectedListener(this);
    }

    /**
     * 替班
     */
    @OnClick({R.id.id_arrange_btn_replace})
    public void clickArrangeReplace() {
        // type is set even when the checks below fail. Only a single holder is handled: a holder
        // with several types needs a check other than -1, a single-type holder passes without one,
        // and an empty type list gets the toast.
        type = Constants.ARRANGE_ACTION_TYPE_REPLACE;
        if (dayUserArrangeHolderList.size() == 1) {
            DayUserArrangeHolder dayUserArrangeHolder = dayUserArrangeHolderList.iterator().next();
            List<ArrangeType> typeList = dayUserArrangeHolder.getArrangeTypeList();
            if (typeList.size() > 1 && dayUserArrangeHolder.getCheck() != -1 || typeList.size() == 1) {
                Bundle bundle = new Bundle();
                // The holder is passed to ArrangeActionReplaceFragment as JSON, not as an object
                // reference.
                bundle.putString("day_user_arrange_holder", JsonUtils.toJson(dayUserArrangeHolder));
                ArrangeActionReplaceFragment.go(getActivity(),bundle);
            } else {
                ViewUtils.toast("请选择排班");
            }
        }
    }


    /**
     * 调班点击编辑
     */
    @OnClick({R.id.id_arrange_btn_exchange})
    public void clickArrangeExchange() {
        // Same single-holder check as clickArrangeReplace, but on success it only hides
        // exchangeLayout.
        type = Constants.ARRANGE_ACTION_TYPE_EXCHANGE;
        if (dayUserArrangeHolderList.size() == 1) {
            DayUserArrangeHolder dayUserArrangeHolder = dayUserArrangeHolderList.iterator().next();
            List<ArrangeType> typeList = dayUserArrangeHolder.getArrangeTypeList();
            if (typeList.size() > 1 && dayUserArrangeHolder.getCheck() != -1 || typeList.size() == 1) {
                exchangeLayout.setVisibility(View.GONE);
            } else {
                ViewUtils.toast("请选择排班");
            }
        }
    }

    /**
     * 调班操作保存
     */
    @OnClick({R.id.id_arrange_btn_exchange_action})
    public void arrangeExchangeAction() {
        // Needs exactly two holders. It validates the second holder (index 1) but sends the first
        // (index 0). arrangeExchange checks the first itself, and the response handler later sends
        // the second.
        if (dayUserArrangeHolderList.size() == 2) {
            List<ArrangeType> typeList = dayUserArrangeHolderList.get(1).getArrangeTypeList();
            if (typeList.size() > 1 && dayUserArrangeHolderList.get(1).getCheck() != -1 || typeList.size() == 1) {
                arrangeExchange(dayUserArrangeHolderList.get(0));
            } else {
                ViewUtils.toast("请选择排班");
            }
        }
    }

    /**
     * 点击排班
     */
    @OnClick({R.id.id_arrange_btn})
    public void arrangeAction() {
        // With num above zero, the collected arrangeIds are confirmed as a comma list (ids 12 and
        // 40 become "12,40"), together with the week remark, the year of
        // OtherUtils.getNeedTime(time) and curWhich as week. Otherwise the current week is
        // requested with auto-arranging.
        AccessTokenKeeper keeper = AccessTokenKeeper.readAccessToken(getActivity());
        if (!keeper.isLogin()) {
            return;
        }
        if (num > 0) {
            StringBuilder arrangeInfoIds = new StringBuilder();
            for (int i = 0; i < arrangeIds.size(); i++) {
                if (i != 0) {
                    arrangeInfoIds.append(",");
                }
                arrangeInfoIds.append(arrangeIds.get(i));
            }
            RequestParams params = new RequestParams();
            params.put("uid", keeper.getOpenId());
            params.put("arrange_info_ids", arrangeInfoIds + "");
            params.put("type", Constants.ARRANGE_ACTION_TYPE_ARRANGE);
            params.put("circle_id", keeper.getUser().circleId());
            params.put("remark", " ");
            int year = DateUtils.getYear(new Date(OtherUtils.getNeedTime(time)));
            params.put("week_remark", weekRemark.getText().toString());
            params.put("year", year);
            params.put("week", curWhich);
            ApiRequest.arrangeActionConfirm.request(this, params);
        } else {
            ArrangeViewWeekFragment.ARRANGE_AUTO = true;
            // ARRANGE_AUTO was just set, so this passes 1.
            handlerRequest(ARRANGE_AUTO ? 1 : 0);
        }
    }

    @Override
    public void onRequestResonse(PageBaseBean page) {
        super.onRequestResonse(page);
        ArrangeActionPage actionPage = (ArrangeActionPage) page;
        arrangeIds.add(actionPage.getArrangeInfo().getId());
        if (arrangeIds.size() == 1) {
            // Needs at least two holders, or get(1) throws.
            arrangeExchange(dayUserArrangeHolderList.get(1));
        } else if (arrangeIds.size() == 2) {
            arrangeExchangeConfirm();
        }
    }

    /**
     * Runs only with exactly two ids and two holders, and only when the second holder passes the
     * selection check. It then sends both ids joined by a comma, with the current type, to
     * arrangeActionConfirm.
     */
    public void arrangeExchangeConfirm() {
        if (!arrangeIds.isEmpty() && arrangeIds.size() == 2) {
            if (dayUserArrangeHolderList.size() == 2) {
                DayUserArrangeHolder dayUserArrangeHolder = dayUserArrangeHolderList.get(1);
                List<ArrangeType> typeList = dayUserArrangeHolder.getArrangeTypeList();
                if (typeList.size() > 1 && dayUserArrangeHolder.getCheck() != -1 || typeList.size() == 1) {
                    AccessTokenKeeper keeper = AccessTokenKeeper.readAccessToken(getActivity());
                    if (!keeper.isLogin()) {
                        return;
                    }

                    StringBuilder arrangeInfoIds = new StringBuilder();
                    for (int i = 0; i < arrangeIds.size(); i++) {
                        if (i != 0) {
                            arrangeInfoIds.append(",");
                        }
                        arrangeInfoIds.append(arrangeIds.get(i));
                    }
                    RequestParams params = new RequestParams();
                    params.put("uid", keeper.getOpenId());
                    params.put("arrange_info_ids", arrangeInfoIds + "");
                    params.put("type", type);
                    params.put("circle_id", keeper.getUser().circleId());
                    params.put("remark", " ");
                    ApiRequest.arrangeActionConfirm.request(this, params);
                } else {
                    ViewUtils.toast("请选择排班");
                }
            }
        }
    }


    /**
     * 调班操作
     */
    public void arrangeExchange(DayUserArrangeHolder dayUserArrangeHolder) {
        // Handles both steps of a replace or exchange. The parameters depend on type and on how
        // many ids arrangeIds already holds. uid is the logged-in user; to_uid and time come from
        // the holder passed in; arrange_type_id comes from a source chosen per step.
        List<ArrangeType> typeList = dayUserArrangeHolder.getArrangeTypeList();
        if (typeList.size() > 1 && dayUserArrangeHolder.getCheck() != -1 || typeList.size() == 1) {
            AccountUser toUser = dayUserArrangeHolder.getUser();
            Date date = dayUserArrangeHolder.getDate();
            AccessTokenKeeper keeper = AccessTokenKeeper.readAccessToken(getActivity());
            if (!keeper.isLogin()) {
                return;
            }
            RequestParams params = new RequestParams();
            if (this.type == Constants.ARRANGE_ACTION_TYPE_REPLACE) {
                if (arrangeIds.size() == 0) {
                    params.put("uid", keeper.getOpenId());
                    params.put("to_uid", toUser.getUid());
                    params.put("time", OtherUtils.maxLength(date.getTime()));
                    params.put("circle_id", keeper.getUser().circleId());
                    params.put("type", this.type);
                    if (typeList != null) {
                        // Takes the first entry of the list given to setArrangeTypeList whose
                        // getType() is 2; if none matches, arrange_type_id is not sent.
                        for (ArrangeType type : this.arrangeTypeList) {
                            if (type.getType() == 2) {
                                params.put("arrange_type_id", type.getId());
                                break;
                            }
                        }
                    }
                } else if (arrangeIds.size() == 1) {
                    params.put("uid", keeper.getOpenId());
                    params.put("to_uid", toUser.getUid());
                    params.put("time", OtherUtils.maxLength(date.getTime()));
                    params.put("circle_id", keeper.getUser().circleId());
                    params.put("type", this.type);
                    // The second replace step takes the type chosen on holder 0.
                    DayUserArrangeHolder targetDayUserArrangeHolder = dayUserArrangeHolderList.get(0);
                    List<ArrangeType> targetArrangeTypeList = targetDayUserArrangeHolder.getArrangeTypeList();
                    ArrangeType arrangeType = null;
                    if (targetArrangeTypeList.size() > 1) {
                        // getCheck() is used as an index into targetArrangeTypeList, so with several
                        // types it must be a valid position there.
                        arrangeType = targetArrangeTypeList.get(targetDayUserArrangeHolder.getCheck());
                    } else {
                        arrangeType = targetArrangeTypeList.iterator().next();
                    }
                    params.put("arrange_type_id", arrangeType.getId());
                }
            } else if (this.type == Constants.ARRANGE_ACTION_TYPE_EXCHANGE) {
                // In the arrangeExchangeAction chain, step one pairs holder 0's user and date with
                // the type chosen on holder 1. Step two pairs holder 1's user and date with holder
                // 0's type, so each side receives the other's arrangement.
                if (arrangeIds.size() == 0) {
                    DayUserArrangeHolder targetDayUserArrangeHolder = dayUserArrangeHolderList.get(1);
                    List<ArrangeType> targetArrangeTypeList = targetDayUserArrangeHolder.getArrangeTypeList();
                    ArrangeType arrangeType = null;
                    if (targetArrangeTypeList.size() > 1) {
                        arrangeType = targetArrangeTypeList.get(targetDayUserArrangeHolder.getCheck());
                    } else {
                        arrangeType = targetArrangeTypeList.iterator().next();
                    }
                    params.put("uid", keeper.getOpenId());
                    params.put("to_uid", toUser.getUid());
                    params.put("time", OtherUtils.maxLength(date.getTime()));
                    params.put("circle_id", keeper.getUser().circleId());
                    params.put("type", this.type);
                    params.put("arrange_type_id", arrangeType.getId());
                } else if (arrangeIds.size() == 1) {
                    params.put("uid", keeper.getOpenId());
                    params.put("to_uid", toUser.getUid());
                    params.put("time", OtherUtils.maxLength(date.getTime()));
                    params.put("circle_id", keeper.getUser().circleId());
                    params.put("type", this.type);
                    DayUserArrangeHolder targetDayUserArrangeHolder = dayUserArrangeHolderList.get(0);
                    List<ArrangeType> targetArrangeTypeList = targetDayUserArrangeHolder.getArrangeTypeList();
                    ArrangeType arrangeType = null;
                    if (targetArrangeTypeList.size() > 1) {
                        arrangeType = targetArrangeTypeList.get(targetDayUserArrangeHolder.getCheck());
                    } else {
                        arrangeType = targetArrangeTypeList.iterator().next();
                    }
                    params.put("arrange_type_id", arrangeType.getId());
                }
            }
            // The response comes back through onRequestResonse, which stores the id and decides
            // the next step.
            ApiRequest.arrangeActionExchange.request(this, params);
        } else {
            ViewUtils.toast("请选择排班");
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        curIndex = position;
        handlerRequest();
    }
    
    public void handlerRequest(){
        handlerRequest(0);
    }

    /**
     * Turns curIndex into a date through data, then works out year and week. For week 1 the year
     * comes from the week's last date, and otherwise from its first date. So if week 1 begins in
     * the previous calendar year, the later year is requested.
     */
    public void handlerRequest(int arrange) {
        // 请求数据
        Date date = data.get(curIndex);
        List<Date> dateList = DateUtils.dateToWeek(date);
        int weekOfYear = DateUtils.getWeekInYear(date);
        if (weekOfYear == 1) {
            Date lastDay = dateList.get(dateList.size() - 1);
            int year = DateUtils.getYear(lastDay);
            weekViewRequest(year, weekOfYear, arrange);
        } else {
            Date firstDay = dateList.iterator().next();
            int year = DateUtils.getYear(firstDay);
            weekViewRequest(year, weekOfYear, arrange);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * 添加调班
     */
    public void turn(AccountUser fromUser, AccountUser toUser) {
        // Sends a turn request for the selected week. which is the week of year of
        // data.get(curIndex) and time is that date through OtherUtils.maxLength; from_uid and
        // to_uid come from the two users, and type is fixed at 1.
        AccessTokenKeeper keeper = AccessTokenKeeper.readAccessToken(getActivity());
        if (!keeper.isLogin()) {
            return;
        }
        Date date = data.get(curIndex);
        int weekOfYear = DateUtils.getWeekInYear(date);
        RequestParams params = new RequestParams();
        params.put("which", weekOfYear);
        params.put("uid", keeper.getOpenId());
        params.put("to_uid", toUser.getUid());
        params.put("type", 1);
        params.put("from_uid", fromUser.getUid());
        params.put("circle_id", keeper.getUser().circleId());

        params.put("time", OtherUtils.maxLength(date.getTime()));
        ApiRequest.turnActionConfirm.request(this, params);
    }

    /**
     * Set only through setArrangeTypeList; the first replace step of arrangeExchange reads it.
     */
    private List<ArrangeType> arrangeTypeList;

    /************************************************ setter and Getter *************************************************/

    public void setBtnArrange(int num) {
        // The stored num decides whether arrangeAction confirms ids or auto-arranges, and the
        // label is changed to match.
        this.num = num;
        if (num > 0) {
            btnArrange.setText("排 班");
        } else {
            btnArrange.setText("排 班(点击自动生成上周排班)");
        }

    }

    /**
     * Exposed through getArrangeViewList; this class never adds to it.
     */
    private List<ArrangeView> arrangeViewList = new ArrayList<ArrangeView>();

    public ViewGroup getViewWeekLayout() {
        return viewWeekLayout;
    }

    public DragSortListView getListView() {
        return listview;
    }

    public Spinner getSpinner() {
        return spinner;
    }

    public int getActionType() {
        return actionType;
    }

    public ViewGroup getClickView() {
        return clickView;
    }

    public void setClickView(ViewGroup clickView) {
        this.clickView = clickView;
    }

    /**
     * Returns the field itself, so callers share the ids that the exchange chain counts on.
     */
    public List<Integer> getArrangeIds() {
        return arrangeIds;
    }

    public ViewGroup getExchangeLayout() {
        return exchangeLayout;
    }

    public ViewGroup getArrangeLayout() {
        return arrangeLayout;
    }

    public ViewGroup getArrangeTypeLayout() {
        return arrangeTypeLayout;
    }

    public View getArrangeBtnReplace() {
        return arrangeBtnReplace;
    }

    public View getArrangeBtnExchange() {
        return arrangeBtnExchange;
    }

    public View getArrangeBtnExchangeAction() {
        return arrangeBtnExchangeAction;
    }

    public List<DayUserArrangeHolder> getDayUserArrangeHolderList() {
        return dayUserArrangeHolderList;
    }

    /**
     * Replaces the list object; each action reads whichever list is set when it runs.
     */
    public void setDayUserArrangeHolderList(List<DayUserArrangeHolder> dayUserArrangeHolderList) {
        this.dayUserArrangeHolderList = dayUserArrangeHolderList;
    }

    public TextView getWeekRemark() {
        return weekRemark;
    }

    /**
     * Lets other code choose the type that arrangeExchange and arrangeExchangeConfirm use.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getDefSelectUid() {
        return defSelectUid;
    }

    public long getDefSelectTime() {
        return defSelectTime;
    }


    public void setArrangeTypeList(List<ArrangeType> arrangeTypeList) {
        this.arrangeTypeList = arrangeTypeList;
    }

    public ViewGroup getViewWeekHeaderLayout() {
        return viewWeekHeaderLayout;
    }

    public void setViewWeekHeaderLayout(ViewGroup viewWeekHeaderLayout) {
        this.viewWeekHeaderLayout = viewWeekHeaderLayout;
    }

    public List<ArrangeView> getArrangeViewList() {
        return arrangeViewList;
    }

    public int getCurWhich() {
        return curWhich;
    }

    /**
     * After any weekViewRequest this is the requested week's first date through
     * OtherUtils.maxLength, not the argument value.
     */
    public long getTime() {
        return time;
    }

}
