/*
 * Collects one overtime entry and posts it when an options-menu item is chosen. The entry has a
 * member, a type, a date and an hour count. The date comes from a DatePickerDialog, the hours from
 * a number picker, and the member and type dialogs are shown as child fragments, with setToUser
 * and setArrangeType as the entry points that store a choice. The stored fields double as form
 * state, where null or zero means not yet chosen, and onOptionsItemSelected checks them before
 * building the request.
 */
package com.melvodor.app.tool.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.gartavo.utils.StringUtils;
import com.gartavo.utils.ViewUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.bean.part.AccountUser;
import com.melvodor.app.tool.bean.part.ArrangeType;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.common.MyPageHelper;
import com.melvodor.app.tool.http.ApiRequest;
import com.melvodor.app.tool.utils.OtherUtils;

import java.util.Calendar;

public class HolidayOverWorkAddFragment extends BaseProgressFragment {

    @Bind(R.id.id_holiday_remark)
    protected TextView remarkText;

    @Override
    protected int obtainContentRes() {
        return R.layout.frag_holiday_over_work_add;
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

        getActivity().getMenuInflater().inflate(R.menu.menu_holiday_over_work_add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Any menu item reaches this method. It returns true only when the request was sent, so a
        // failed check or a missing login leaves the event unhandled.
        boolean handled = false;
        AccessTokenKeeper tokenKeeper = AccessTokenKeeper.readAccessToken(getActivity());
        if (tokenKeeper.isLogin()) {

            // The checks run in a fixed order (member, type, date, hours) and stop at the first
            // gap, showing one toast.
            if (toUser == null) {

                ViewUtils.toast("请选择成员");
            } else if (arrangeType == null) {

                ViewUtils.toast("请选择类型");
            } else if (year == 0 || dayOfMonth == 0) {

                // year and dayOfMonth start at 0, and the date listener stores only picked values,
                // so zero means no date was picked. monthOfYear is not checked because 0 is a
                // valid month.
                ViewUtils.toast("请选择日期");
            } else if (number == 0) {

                ViewUtils.toast("请选择时长");
            } else {

                // The calendar starts at the current time and only the date fields are replaced,
                // so the time of day is the moment the menu item was chosen. The result goes
                // through OtherUtils.maxLength before it is sent as start.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.YEAR, year);
                cal.set(Calendar.MONTH, monthOfYear);
                cal.set(Calendar.DATE, dayOfMonth);
                long start = OtherUtils.maxLength(cal.getTimeInMillis());

                RequestParams params = new RequestParams();
                params.put("uid", tokenKeeper.getUser().getUid());
                params.put("to_uid", toUser.getUid());
                params.put("arrange_type_id", arrangeType.getId());
                params.put("start", start);
                params.put("hour", number);

                // The remark is optional and is sent only when it has non-blank text.
                if (StringUtils.isNotBlank(remarkText.getText().toString())) {
                    params.put("remark", remarkText.getText().toString());
                }

                ApiRequest.holidayAdd.request(HolidayOverWorkAddFragment.this, params);
                handled = true;
            }
        } else {

            ViewUtils.toast("请登陆后重试");
        }
        return handled;
    }

    private AccountUser toUser;

    /**
     * Stores the chosen member and shows its name. toUserName must already be bound, so this may
     * only be called while the view exists.
     */
    public void setToUser(AccountUser toUser) {
        this.toUser = toUser;
        toUserName.setText(toUser.getUserName());
    }

    @Bind(R.id.id_holiday_user_name)
    protected TextView toUserName;

    @OnClick(R.id.id_holiday_user)
    public void clickUser() {

        CircleMemberDialogFragment dialogFrag = new CircleMemberDialogFragment();
        dialogFrag.show(getChildFragmentManager(), dialogFrag.getClass().getSimpleName());
    }

    /**
     * Stores the picked date in the three fields and shows it with a one-based month, so the
     * zero-based month 2 appears as 3.
     */
    private DatePickerDialog.OnDateSetListener DatePickerListener =
            new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                    String date = year + "." + (monthOfYear + 1) + "." + dayOfMonth;
                    dateText.setText(date);

                    HolidayOverWorkAddFragment.this.year = year;
                    HolidayOverWorkAddFragment.this.monthOfYear = monthOfYear;
                    HolidayOverWorkAddFragment.this.dayOfMonth = dayOfMonth;
                }
            };

    @Bind(R.id.id_holiday_data_text)
    protected TextView dateText;

    private int year, monthOfYear, dayOfMonth;

    @OnClick(R.id.id_holiday_data)
    public void clickDate() {

        // The picker opens on today's date every time, not on a date chosen earlier.
        Calendar objTime = Calendar.getInstance();
        int iYear = objTime.get(Calendar.YEAR);
        int iMonth = objTime.get(Calendar.MONTH);
        int iDay = objTime.get(Calendar.DATE);
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), DatePickerListener, iYear,
                iMonth, iDay);
        dialog.show();
    }

    @Bind(R.id.id_holiday_number_text)
    protected TextView numberText;

    private int number = 0;

    @OnClick(R.id.id_holiday_number)
    public void clickNumber() {

        NumberPickerDialogFragment dialogFrag = new NumberPickerDialogFragment(
                new NumberPickerDialogFragment.NumberClickListener() {
                    @Override
                    public void onEnsure(int hours) {

                        // A value of zero or less is ignored and leaves number and the label
                        // unchanged, so number stays 0 and submission is refused until a positive
                        // value arrives.
                        if (hours > 0) {

                            numberText.setText(hours + "小时");
                            number = hours;
                        }
                    }
                }, 0, 8, "小时");

        dialogFrag.show(getChildFragmentManager(), dialogFrag.getClass().getSimpleName());
    }

    @Bind(R.id.id_holiday_type_text)
    protected TextView typeText;

    private ArrangeType arrangeType;

    @OnClick(R.id.id_holiday_type)
    public void clickType() {

        HolidayOverWorkTypeDialogFragment dialogFrag = new HolidayOverWorkTypeDialogFragment();
        dialogFrag.show(getChildFragmentManager(), dialogFrag.getClass().getSimpleName());
    }

    /**
     * Called by the type dialog once a row is tapped. Like setToUser, it needs typeText to be
     * bound.
     */
    public void setArrangeType(ArrangeType arrangeType) {
        this.arrangeType = arrangeType;
        typeText.setText(arrangeType.getName());
    }

    /**
     * Opens the page registered as holidayWorkRecordFragment; nothing is put into args.
     */
    public static void go(Activity act) {

        Bundle args = new Bundle();
        MyPageHelper.holidayWorkRecordFragment.showMyPage(act, args);
    }
}
