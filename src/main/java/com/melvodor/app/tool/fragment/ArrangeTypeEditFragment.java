/*
 * A form for creating or changing one arrange type of one of two kinds: index 0 of types (work,
 * with start and end times) or index 1 (leave, with a day count and a remark). The page arguments
 * set arrangeTypeId and curType; an id of 0 means a new entry, and any other id is requested at
 * start and sent back on submit. The time pickers, the color radio group, the day picker and the
 * type dialog fill startTime, endTime, checkColor, duration and curType. submit reads those fields
 * together with the name and remark views to build the request. curType also decides which rows
 * are visible, and initView and the type dialog keep the two in step.
 */
package com.melvodor.app.tool.fragment;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.gartavo.utils.DateUtils;
import com.gartavo.utils.StringUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.bean.part.ArrangeType;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.common.MyPageHelper;
import com.melvodor.app.tool.http.ApiRequest;
import com.melvodor.app.tool.utils.OtherUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * The fragment listens to its own color group, so checkColor follows whichever radio button is
 * checked.
 */
public class ArrangeTypeEditFragment extends BaseProgressFragment implements RadioGroup.OnCheckedChangeListener {
    /**
     * 0 for a new entry; any other value is the id requested in initData and sent back on submit.
     */
    private int arrangeTypeId;
    /**
     * curType indexes this array, so it must be 0 or 1. The texts mean work and leave, which
     * submit sends as type codes 1 and 3.
     */
    private static final String[] types = {"工作","休假"};
    private int curType;
    /**
     * Set only through setArrangeTypeInfo. Its start and end, scaled by 1000 into milliseconds,
     * seed a picker when no time has been picked yet.
     */
    private ArrangeType arrangeTypeInfo;
    @Bind(R.id.id_home_item_arrange_type)
    protected TextView type;
    @Bind(R.id.id_home_item_arrange_type_name)
    protected TextView name;
    @Bind(R.id.id_home_item_arrange_type_start)
    protected TextView start;
    @Bind(R.id.id_home_item_arrange_type_end)
    protected TextView end;
    @Bind(R.id.id_home_item_arrange_type_color_layout)
    protected RadioGroup colorTab;
    @Bind(R.id.id_home_item_arrange_type_start_layout)
    protected View startLayout;
    @Bind(R.id.id_home_item_arrange_type_end_layout)
    protected View endLayout;
    @Bind(R.id.id_holiday_leave_remark_layout)
    protected View remarkLayout;
    @Bind(R.id.id_holiday_leave_remark)
    protected TextView remark;
    @Bind(R.id.id_holiday_leave_duration_layout)
    protected View durationLayout;
    @Bind(R.id.id_holiday_leave_duration)
    protected TextView durationText;
    /**
     * Leave length in days, changed only through setDuration; submit sends it multiplied by 8 as
     * hours.
     */
    private int duration;
    /**
     * Milliseconds, 0 until a time is picked or set. The picker stores today's date with the
     * chosen hour and minute.
     */
    private long startTime;
    private long endTime;
    /**
     * Color text of the checked radio button, or whatever setCheckColor stored; both submit paths
     * read it.
     */
    private String checkColor;

    @Override
    protected int obtainContentRes() {
        return R.layout.frag_arrange_type_edit;
    }

    @Override
    protected void initParams() {
        Bundle bundle = getArguments();
        // Both keys fall back to 0, which reads as a new work type.
        arrangeTypeId = bundle.getInt("arrange_type_id",0);
        curType = bundle.getInt("cur_type",0);
    }

    @Override
    protected void initView() {
        colorTab.setOnCheckedChangeListener(this);
        // Work hides the leave-only rows (duration and remark); leave hides the start and end
        // rows.
        if(curType == 0) {
            durationLayout.setVisibility(View.GONE);
            remarkLayout.setVisibility(View.GONE);
        } else {
            startLayout.setVisibility(View.GONE);
            endLayout.setVisibility(View.GONE);
        }
        // types[curType] throws if curType is anything other than 0 or 1.
        type.setText(types[curType]);
    }

    @Override
    protected void initData() {
        // A new entry has nothing to load, so no request is sent.
        if(arrangeTypeId == 0)//添加
            return;
        AccessTokenKeeper accessTokenKeeper = AccessTokenKeeper.readAccessToken(getActivity());
        // Without a login no request is made and the form stays as laid out.
        if(accessTokenKeeper.isLogin()) {
            RequestParams params = new RequestParams();
            params.put("circle_id",accessTokenKeeper.getUser().circleId());
            params.put("arrange_type_id",arrangeTypeId);
            // The fragment itself is passed as the request's receiver; nothing in this method
            // reads the result.
            ApiRequest.arrangeTypeInfo.request(this,params);
        }
    }

    @OnClick(R.id.id_home_item_arrange_type)
    public void clickType() {
        showSingleChoiceButton();
    }

    @OnClick(R.id.id_home_item_arrange_type_start)
    public void clickStarTime(TextView tv) {
        // Only the first click falls back to the loaded type. Once startTime is non-zero, the last
        // picked or set value is reused. A loaded start of 32400 becomes 32400000 ms.
        if(startTime == 0 && arrangeTypeInfo!=null)
            startTime = arrangeTypeInfo.getStart()*1000L;
        int hour = DateUtils.getHour(new Date(startTime));
        int minute = DateUtils.getMinute(new Date(startTime));
        // Type 1 makes the picker callback write startTime.
        showTimePickderDialog(hour,minute,tv,1);
    }

    @OnClick(R.id.id_home_item_arrange_type_end)
    public void clickEndTime(TextView tv) {
        if(endTime == 0 && arrangeTypeInfo!=null)
            endTime = arrangeTypeInfo.getEnd()*1000L;
        int hour = DateUtils.getHour(new Date(endTime));
        int minute = DateUtils.getMinute(new Date(endTime));
        // Type 2 routes the picked time into endTime.
        showTimePickderDialog(hour,minute,tv,2);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than the nine color buttons leaves checkColor unchanged.
        switch (checkedId) {
            case R.id.id_home_item_arrange_type_color_1:
                checkColor = getString(R.color.cl_home_item_arrange_type_color_1);
                break;
            case R.id.id_home_item_arrange_type_color_2:
                checkColor = getString(R.color.cl_home_item_arrange_type_color_2);
                break;
            case R.id.id_home_item_arrange_type_color_3:
                checkColor = getString(R.color.cl_home_item_arrange_type_color_3);
                break;
            case R.id.id_home_item_arrange_type_color_4:
                checkColor = getString(R.color.cl_home_item_arrange_type_color_4);
                break;
            case R.id.id_home_item_arrange_type_color_5:
                checkColor = getString(R.color.cl_home_item_arrange_type_color_5);
                break;
            case R.id.id_home_item_arrange_type_color_6:
                checkColor = getString(R.color.cl_home_item_arrange_type_color_6);
                break;
            case R.id.id_home_item_arrange_type_color_7:
                checkColor = getString(R.color.cl_home_item_arrange_type_color_7);
                break;
            case R.id.id_home_item_arrange_type_color_8:
                checkColor = getString(R.color.cl_home_item_arrange_type_color_8);
                break;
            case R.id.id_home_item_arrange_type_color_9:
                checkColor = getString(R.color.cl_home_item_arrange_type_color_9);
                break;
        }
    }

    @OnClick(R.id.id_account_submit_btn)
    public void submit() {
        // Editing adds circle_id and arrange_type_id to the request; the add path sends neither.
        if(arrangeTypeId!=0) {//修改
            AccessTokenKeeper accessTokenKeeper = AccessTokenKeeper.readAccessToken(getActivity());
            if(accessTokenKeeper.isLogin()) {
                RequestParams params = new RequestParams();
                params.put("circle_id",accessTokenKeeper.getUser().circleId());
                params.put("arrange_type_id",arrangeTypeId);
                // Drops the first three characters and puts a '#' back, so a value like
                // "#FF3A7BD5" becomes "#3A7BD5". checkColor needs at least three characters here,
                // or substring throws.
                String appColor = "#"+checkColor.substring(3,checkColor.length());
                if(curType==0) {//工作
                    params.put("uid",accessTokenKeeper.getUser().getUid());
                    params.put("name",name.getText().toString());
                    params.put("start", OtherUtils.maxLength(startTime));
                    params.put("end",OtherUtils.maxLength(endTime));
                    params.put("type",1);
                    // Integer division truncates. If the two maxLength results differ by 30600,
                    // hour is 8, not 8.5.
                    params.put("hour",(OtherUtils.maxLength(endTime) - OtherUtils.maxLength(startTime))/60/60);
                    params.put("color",appColor);
                }else {//请假
                    params.put("uid",accessTokenKeeper.getUser().getUid());
                    params.put("name",name.getText().toString());
                    // Leave has no clock times, so start and end go out as 0 and the length
                    // travels only in hour.
                    params.put("start",0);
                    params.put("end",0);
                    params.put("type",3);
                    // Leave hours are the day count times 8, so 3 days gives 24. The loaded type
                    // sets the duration, so a name change alone keeps the days.
                    params.put("hour",duration*8);
                    params.put("color",appColor);
                    // A blank remark is left out of the request entirely rather than sent empty.
                    if(StringUtils.isNotBlank(remark.getText().toString()))
                        params.put("remark",remark.getText().toString());
                }
                ApiRequest.arrangeTypeInfoChange.request(this,params);
            }
        }else {//添加
            AccessTokenKeeper accessTokenKeeper = AccessTokenKeeper.readAccessToken(getActivity());
            if(accessTokenKeeper.isLogin()) {
                RequestParams params = new RequestParams();
                // The add path sends checkColor as stored, without the '#' rewrite the edit path
                // applies.
                if(curType==0) {//工作
                    params.put("uid",accessTokenKeeper.getUser().getUid());
                    params.put("name",name.getText().toString());
                    params.put("start",OtherUtils.maxLength(startTime));
                    params.put("end",OtherUtils.maxLength(endTime));
                    params.put("color",checkColor);
                    params.put("type",1);
                    params.put("hour",(OtherUtils.maxLength(endTime) - OtherUtils.maxLength(startTime))/60/60);
                    // New work types always send an empty remark. Leave types send one only
                    // when it is not blank.
                    params.put("remark","");
                }else {//请假
                    params.put("uid",accessTokenKeeper.getUser().getUid());
                    params.put("name",name.getText().toString());
                    params.put("start",0);
                    params.put("end",0);
                    params.put("type",3);
                    params.put("hour",duration*8);
                    params.put("color",checkColor);
                    if(StringUtils.isNotBlank(remark.getText().toString()))
                        params.put("remark",remark.getText().toString());
                }
                // The fragment again receives the response; no local field is reset after sending.
                ApiRequest.arrangeTypeInfoAdd.request(this,params);
            }
        }

    }

    /**
     * Opens a 24-hour picker at the given hour and minute. timeType 1 stores the result in
     * startTime; any other value stores it in endTime.
     */
    private void showTimePickderDialog(int initialHour,int initialMinute,final TextView textView,final int timeType) {
        TimePickerDialog dialog = new TimePickerDialog(getActivity(),new TimePickerDialog.OnTimeSetListener(){
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                // The picked time is placed on today's date with seconds and milliseconds zeroed,
                // so picking 9:30 gives today's 09:30:00.000.
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(System.currentTimeMillis());
                c.set(Calendar.HOUR_OF_DAY,hour);
                c.set(Calendar.MINUTE,minute);
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);
                // The label shows the time formatted by format_hm, while the field keeps the full
                // millisecond value that submit uses.
                textView.setText(DateUtils.format_hm.format(c.getTime()));
                if(timeType==1)
                    startTime = c.getTimeInMillis();
                else
                    endTime = c.getTimeInMillis();
            }
        },initialHour,initialMinute,true);
        dialog.show();
    }

    @OnClick(R.id.id_holiday_leave_duration)
    public void clickDuration() {
        // The picker offers 1 to 150 with the unit 天 (days). Only a positive result reaches
        // setDuration; otherwise the stored count is left as it was.
        NumberPickerDialogFragment dialogFrag = new NumberPickerDialogFragment(new NumberPickerDialogFragment.NumberClickListener() {
            @Override
            public void onEnsure(int number) {
                if(number>0) {
                    setDuration(number);
                }
            }
        },1,150,"天");
        // Shown as a child fragment, tagged with its class's simple name.
        dialogFrag.show(getChildFragmentManager(),dialogFrag.getClass().getSimpleName());
    }

    private void showSingleChoiceButton() {
        // 0 matches the item pre-checked below, so pressing OK without touching the list picks
        // type 0. curType changes only on OK, so a cancel keeps the type the layout shows.
        final int[] choice = {0};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("请选择类型");
        builder.setSingleChoiceItems(types, 0,new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // The one-element array lets this listener record a value that the OK handler
                // reads later.
                choice[0] = which;
            }
        });
        builder.setPositiveButton("确定",new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Only here do curType, the label and the row visibility change together. Times or
                // days already entered stay in their fields.
                curType = choice[0];
                type.setText(types[curType]);
                if(curType == 0) {
                    durationLayout.setVisibility(View.GONE);
                    remarkLayout.setVisibility(View.GONE);
                    startLayout.setVisibility(View.VISIBLE);
                    endLayout.setVisibility(View.VISIBLE);
                }else {
                    durationLayout.setVisibility(View.VISIBLE);
                    remarkLayout.setVisibility(View.VISIBLE);
                    startLayout.setVisibility(View.GONE);
                    endLayout.setVisibility(View.GONE);
                }
            }
        });
        builder.setNegativeButton("取消",new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        builder.show();
    }

    /**
     * These accessors give outside code the views and private fields. setStartTime and setEndTime
     * also decide where the pickers open.
     */
    public TextView getName() {
        return name;
    }

    public TextView getStart() {
        return start;
    }

    public TextView getEnd() {
        return end;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * The leave's day count, shown as "N天".
     */
    public void setDuration(int duration) {
        // Updates the label and the field together, so the days shown match the hours submit
        // sends.
        durationText.setText(duration+"天");
        this.duration = duration;
    }

    public TextView getRemark() {
        return remark;
    }

    public void setCheckColor(String checkColor) {
        this.checkColor = checkColor;
    }

    public RadioGroup getColorTab() {
        return colorTab;
    }

    public void setArrangeTypeInfo(ArrangeType arrangeTypeInfo) {

        // Consulted only while startTime or endTime is still 0.
        this.arrangeTypeInfo = arrangeTypeInfo;
    }

    /**
     * Puts the two keys that initParams reads; an arrangeTypeId of 0 opens an empty form.
     */
    public static void go(Activity act,int arrangeTypeId,int curType) {
        Bundle bundle = new Bundle();
        bundle.putInt("arrange_type_id",arrangeTypeId);
        bundle.putInt("cur_type",curType);
        MyPageHelper.arrangeTypeEdit.showMyPage(act,bundle);
    }

    public static void go(Activity act) {
        // Opens the page with no argument bundle; the list screen's menu uses this route.
        MyPageHelper.arrangeTypeEdit.showMyPage(act);
    }
}
