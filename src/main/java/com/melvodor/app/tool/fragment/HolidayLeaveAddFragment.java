/*
 * Collects a leave request (member, leave type, start date and length in hours) and sends it as
 * one API call from the options menu. The type chosen through setArrangeType decides the flow. A
 * type with positive hours fixes the length and makes the end date tappable. A zero-hour type
 * leaves the end date inert and lets the user pick hours instead. The start picker needs a type
 * first, because its listener reads the type's hours, and the end picker uses the startDate it
 * stores.
 */
package com.melvodor.app.tool.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.gartavo.utils.DateUtils;
import com.gartavo.utils.StringUtils;
import com.gartavo.utils.ViewUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.bean.part.AccountUser;
import com.melvodor.app.tool.bean.part.ArrangeType;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.common.MyApp;
import com.melvodor.app.tool.common.MyPageHelper;
import com.melvodor.app.tool.http.ApiRequest;
import com.melvodor.app.tool.utils.OtherUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class HolidayLeaveAddFragment extends BaseProgressFragment {

    @Bind(R.id.id_holiday_type_text)
    protected TextView typeText;
    @Bind(R.id.id_holiday_data_to_text)
    protected TextView dateToText;

    @Bind(R.id.id_holiday_user_name)
    protected TextView toUserName;
    @Bind(R.id.id_holiday_number_text)
    protected TextView numberText;
    @Bind(R.id.id_holiday_data_text)
    protected TextView dateText;
    @Bind(R.id.id_holiday_remark)
    protected TextView remarkText;

    private AccountUser toUser;
    private ArrangeType arrangeType;
    /**
     * Start date parts from the picker. year and dayOfMonth stay 0 until a date is picked, which
     * the submit check relies on; month 0 is a valid January, so it is not tested.
     */
    private int year, monthOfYear, dayOfMonth;
    /**
     * Start date kept for the end date listener's day count; it is null until the start picker has
     * fired.
     */
    private Date startDate;
    /**
     * Leave length in hours as sent to the server. It comes from the type's fixed hours, from the
     * hour picker, or from the days between start and end times 8.
     */
    private int number;

    @Override
    protected int obtainContentRes() {
        return R.layout.frag_holiday_leave_add;
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getActivity().getMenuInflater().inflate(R.menu.menu_holiday_leave_add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true only when the request is sent; every failed check shows a toast instead and
        // reports the item as not handled.
        boolean ret = false;
        AccessTokenKeeper accessTokenKeeper = AccessTokenKeeper.readAccessToken(getActivity());
        if (accessTokenKeeper.isLogin()) {
            // Checks run in the order member, type, date, length, so only the first missing field
            // is reported.
            if (null == toUser) {
                ViewUtils.toast("请选择成员");
            } else if (null == arrangeType) {
                ViewUtils.toast("请选择类型");
            } else if (0 == year || 0 == dayOfMonth) {
                ViewUtils.toast("请选择日期");
            } else if (0 == number) {
                ViewUtils.toast("请选择时长");
            } else {
                // getInstance starts from the current moment, so only the date is replaced, and
                // the resulting millis pass through OtherUtils.maxLength before being sent as
                // start.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.YEAR, year);
                cal.set(Calendar.MONTH, monthOfYear);
                cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                long startTime = OtherUtils.maxLength(cal.getTimeInMillis());
                RequestParams holidayAddParams = new RequestParams();
                holidayAddParams.put("uid", accessTokenKeeper.getUser().getUid());
                holidayAddParams.put("to_uid", toUser.getUid());
                holidayAddParams.put("arrange_type_id", arrangeType.getId());
                holidayAddParams.put("start", startTime);
                holidayAddParams.put("hour", number);
                if (StringUtils.isNotBlank(remarkText.getText().toString())) {
                    holidayAddParams.put("remark", remarkText.getText().toString());
                }
                ApiRequest.holidayAdd.request(this, holidayAddParams);
                ret = true;
            }
        } else {
            ViewUtils.toast("请登陆后重试");
        }
        return ret;
    }


    /**
     * Writes straight to the bound view, so it must be called between bind and unbind; a null user
     * throws here.
     */
    public void setToUser(AccountUser toUser) {
        this.toUser = toUser;
        toUserName.setText(toUser.getUserName());
    }


    @OnClick(R.id.id_holiday_user)
    public void clickUser() {
        CircleMemberDialogFragment circleMemberDialogFragment = new CircleMemberDialogFragment();
        circleMemberDialogFragment.show(getChildFragmentManager(), circleMemberDialogFragment.getClass().getSimpleName());
    }

    /**
     * Opens a date picker set to today only after a type is chosen, because DatePickerListener
     * reads arrangeType's hours without a null check.
     */
    @OnClick(R.id.id_holiday_data)
    public void clickStartDate() {
        if (null == arrangeType) {
            ViewUtils.toast("请选择类型");
        } else {
            Calendar objTime = Calendar.getInstance();
            int iYear = objTime.get(Calendar.YEAR);
            int iMonth = objTime.get(Calendar.MONTH);
            int iDay = objTime.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog dialog = new DatePickerDialog(getActivity(), DatePickerListener, iYear, iMonth, iDay);
            dialog.show();
        }
    }

    /**
     * Opens the end picker only for a type with non-zero hours. For a zero-hour type the tap does
     * nothing, and the length comes from clickNumber instead.
     */
    @OnClick(R.id.id_holiday_data_to_text)
    public void clickEndDate() {
        if (null == arrangeType) {
            ViewUtils.toast("请选择类型");
        } else if(0 == arrangeType.getHour()) {

        } else {
            Calendar objTime = Calendar.getInstance();
            int iYear = objTime.get(Calendar.YEAR);
            int iMonth = objTime.get(Calendar.MONTH);
            int iDay = objTime.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog dialog = new DatePickerDialog(getActivity(), EndDatePickerListener, iYear, iMonth, iDay);
            dialog.show();
        }
    }

    /**
     * Only types with zero or fewer hours open the hour picker; a positive type already fixed the
     * length in setArrangeType, so the tap is ignored.
     */
    @OnClick(R.id.id_holiday_number)
    public void clickNumber() {
        if (null == arrangeType) {
            ViewUtils.toast("请选择类型");
        } else if (0 < arrangeType.getHour()) {

        } else {
            NumberPickerDialogFragment numberPickerDialogFragment = new NumberPickerDialogFragment(new NumberPickerDialogFragment.NumberClickListener() {
                @Override
                public void onEnsure(int number) {
                    // A pick of 0 changes neither the label nor the stored length, so the submit
                    // check still sees no length.
                    if (0 < number) {
                        numberText.setText(number + "小时");
                        HolidayLeaveAddFragment.this.number = number;
                    }
                }
            }, 0, 8, "小时");
            numberPickerDialogFragment.show(getChildFragmentManager(), numberPickerDialogFragment.getClass().getSimpleName());
        }
    }

    @OnClick(R.id.id_holiday_type)
    public void clickType() {
        HolidayLeaveTypeDialogFragment leaveTypeDialogFragment = new HolidayLeaveTypeDialogFragment();
        leaveTypeDialogFragment.show(getChildFragmentManager(), leaveTypeDialogFragment.getClass().getSimpleName());
    }

    /**
     * Shows the start date with a derived end date. Hours become whole days by integer division by
     * 8, so 24 hours shows start plus 3 days and 20 hours shows start plus 2.
     */
    private DatePickerDialog.OnDateSetListener DatePickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            HolidayLeaveAddFragment.this.year = year;
            HolidayLeaveAddFragment.this.monthOfYear = monthOfYear;
            HolidayLeaveAddFragment.this.dayOfMonth = dayOfMonth;

            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, monthOfYear);
            cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            startDate = cal.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            String dateStr = sdf.format(cal.getTime());
            int hour = arrangeType.getHour();
            Date date = DateUtils.addDay(cal.getTime(), hour / 8);
            String dateStr2 = sdf.format(date);
            dateText.setText(dateStr);
            dateToText.setText(dateStr2);
        }
    };

    /**
     * Recomputes the length as the days between startDate and the picked day, times 8. For
     * example, 3 days shows "3天" and stores 24. If daysBetween throws ParseException, the length
     * label and stored length keep their earlier values.
     */
    private DatePickerDialog.OnDateSetListener EndDatePickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, monthOfYear);
            cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            String dateStr2 = sdf.format(cal.getTime());
            dateToText.setText(dateStr2);
            try {
                int number = DateUtils.daysBetween(startDate, cal.getTime());
                numberText.setText(number + "天");
                HolidayLeaveAddFragment.this.number = number * 8;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * A positive hour count fixes the length, shown in whole days: 16 hours shows "2天" and stores
     * 16, and the arrow moves to the end date. Otherwise the arrow moves to the length field for
     * the hour picker.
     */
    public void setArrangeType(ArrangeType arrangeType) {
        this.arrangeType = arrangeType;
        typeText.setText(arrangeType.getName());
        int hour = arrangeType.getHour();
        if (0 < hour) {
            numberText.setText(hour / 8 + "天");
            this.number = hour;
            Drawable drawableRight = MyApp.getInstance().getResources().getDrawable(R.drawable.sl_btn_right_arrow);
            // setCompoundDrawables draws a drawable only if it has bounds, so it is sized to its
            // minimum width and height.
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            dateToText.setCompoundDrawables(null, null, drawableRight, null);
            numberText.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable drawableRight = MyApp.getInstance().getResources().getDrawable(R.drawable.sl_btn_right_arrow);
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            dateToText.setCompoundDrawables(null, null, null, null);
            numberText.setCompoundDrawables(null, null, drawableRight, null);
        }
    }

    /**
     * Opens the page registered as holidayLeaveRecordFragment through MyPageHelper, with an empty
     * argument bundle.
     */
    public static void go(Activity act) {
        Bundle args = new Bundle();
        MyPageHelper.holidayLeaveRecordFragment.showMyPage(act, args);
    }
}
