/*
 * Shows one month of schedule statistics, chosen from a spinner of 36 months running from the year
 * before a start time to the year after. The start time comes from select_time, or is now when
 * that is absent. Loading builds the static index-to-date map and current index, which the
 * parent's fling handler also reads and steps, and then fills the spinner. Each spinner selection
 * stores its position as the current index and requests that month from the server.
 */
package com.melvodor.app.tool.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.Bind;

import com.loopj.android.http.RequestParams;
import com.gartavo.utils.DateUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.bean.part.ArrangeViewStatistics;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.http.ApiRequest;
import com.melvodor.app.tool.utils.OtherUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArrangeViewMonthFragment extends BaseProgressFragment implements AdapterView.OnItemSelectedListener{

    @Bind(R.id.id_view_week_layout)
    protected ViewGroup viewWeekLayout;

    @Bind(R.id.id_listview)
    protected ListView listview;

    @Bind(R.id.id_arrange_detail_week_time)
    protected Spinner spinner;

    /**默认选择的时间*/
    private long time;

    /**当前显示的那个时间*/
    public static int curIndex;
    /**当前时间分组*/
    public static Map<Integer, Date> data;

    /**当前点击月份*/
    private int curWhich;

    /**当前时间段的考勤统计数据*/
    private List<ArrangeViewStatistics> list = new ArrayList<>();

    @Override
    protected int obtainContentRes() {
        return R.layout.frag_month_view;
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initView() {
        // The arguments are required; the time is read here rather than in initParams, which is
        // empty.
        Bundle args = getArguments();
        if(args.containsKey("select_time")){
            time = args.getLong("select_time", 0);
        } else {
            time = System.currentTimeMillis();
        }

    }

    @Override
    protected void initData() {
        initTopWeekTime();
    }

    /**
     * 初始化月份时间控件
     */
    private void initTopWeekTime(){
        // 选择时间的年份
        int nowYear = DateUtils.getYear(new Date(time));
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        final List<String> weekLineDataList = new ArrayList<>();
        Date now = new Date(time);
        // A new map is built on every load, so the static map always matches the spinner of the
        // latest month page.
        data = new HashMap<>();
        // Three years of 12 months give indices 0 to 35; the chosen month of the middle year lands
        // at 12 plus its zero-based month, for example 14 for its third month.
        List<Integer> years = Arrays.asList(nowYear - 1, nowYear, nowYear + 1);
        for(int year : years){
            int monthCountYear = 12;
            for (int i = 0;i < monthCountYear;i ++){
                List<Date> dayOfMonthDays = DateUtils.dateToMonth(year, i + 1);
                // The key is the count so far, so keys run 0, 1, 2 in the same order as the
                // spinner labels.
                int index = data.size();
                data.put(index, dayOfMonthDays.iterator().next());
                int y = DateUtils.getYear(dayOfMonthDays.iterator().next());
                int m = DateUtils.getMonthInYear(dayOfMonthDays.iterator().next());
                // Only the month matching the start time sets the index; otherwise curIndex keeps
                // its earlier value.
                if(y == DateUtils.getYear(now)
                        && m == DateUtils.getMonthInYear(now)){
                    curIndex = index;
                }
                // Each branch labels the row with the month's year and month.
                if(i == 0){
                    Date lastDateOfMonth = dayOfMonthDays.get(dayOfMonthDays.size() - 1);
                    weekLineDataList.add(sdf.format(lastDateOfMonth));
                } else if (i == 0){
                    Date firstDateOfMonth = dayOfMonthDays.get(0);
                    weekLineDataList.add(sdf.format(firstDateOfMonth));
                } else {
                    Date firstDateOfMonth = dayOfMonthDays.get(0);
                    weekLineDataList.add(sdf.format(firstDateOfMonth));
                }
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.list_item_arrange_view, weekLineDataList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        // The selection is set before the listener is attached; the data request comes from
        // onItemSelected, not from here.
        spinner.setSelection(curIndex);
        spinner.setOnItemSelectedListener(this);
    }

    /**
     * 查看指定某月
     * @param year
     * @param which
     */
    public void monthViewRequest(int year, int which){
        curWhich = which;
        // 当前用户信息
        AccessTokenKeeper tokenKeeper = AccessTokenKeeper.readAccessToken(getActivity());
        // which is recorded even when no user is logged in, but no request is sent then.
        if(tokenKeeper.isLogin()){
            List<Date> dayList = DateUtils.dateToMonth(year, which);
            long firstDayMonth = OtherUtils.maxLength(dayList.iterator().next().getTime());
            RequestParams params = new RequestParams();
            params.put("which", which);
            params.put("type", 2);
            params.put("uid", tokenKeeper.getOpenId());
            params.put("circle_id", tokenKeeper.getUser().circleId());
            params.put("time", firstDayMonth);
            ApiRequest.arrangeMonthView.request(this, params);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The static index follows the spinner, so a later fling steps from here.
        curIndex = position;

        Date date = data.get(position);
        int year = DateUtils.getYear(date);
        int month = DateUtils.getMonthInYear(date);

        monthViewRequest(year, month);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public ViewGroup getViewWeekLayout(){
        return this.viewWeekLayout;
    }

    public ListView getStatisticsListview(){
        return this.listview;
    }

    public List<ArrangeViewStatistics> getList(){
        return this.list;
    }

}
