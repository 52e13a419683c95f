/*
 * Creates a new leave type and sends it when the submit button is tapped. The leave type has a
 * name, a colour picked in a radio group, a day count and an optional remark. The radio listener
 * turns the checked button into a colour string in checkColor, and the day picker fills duration.
 * submit checks login, then name, colour and duration, and stops at the first gap with a single
 * toast before building the request.
 */
package com.melvodor.app.tool.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.gartavo.utils.StringUtils;
import com.gartavo.utils.ViewUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.common.MyPageHelper;
import com.melvodor.app.tool.http.ApiRequest;

public class HolidayTypeAddFragment extends BaseProgressFragment
        implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.id_holiday_leave_name)
    protected TextView name;


    @Bind(R.id.id_holiday_leave_color)
    protected RadioGroup colorTab;

    @Bind(R.id.id_holiday_leave_remark)
    protected TextView remark;

    @Override
    protected int obtainContentRes() {
        return R.layout.frag_holiday_type_add;
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void initView() {

        // Without this listener checkColor is never set, and submit always refuses with the colour
        // toast.
        colorTab.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {
    }

    /**
     * Days chosen in the picker; 0 means none has been chosen yet.
     */
    private int duration = 0;
    @Bind(R.id.id_holiday_leave_duration)
    protected TextView durationText;

    @OnClick(R.id.id_holiday_leave_duration)
    public void clickDuration() {

        // The picker is built with 1, 150 and the day suffix. Only positive values are stored, so
        // duration stays 0 until one is chosen.
        NumberPickerDialogFragment dialogFrag = new NumberPickerDialogFragment(
                new NumberPickerDialogFragment.NumberClickListener() {
                    @Override
                    public void onEnsure(int days) {

                        if (days > 0) {

                            durationText.setText(days + "天");
                            duration = days;
                        }
                    }
                }, 1, 150, "天");

        dialogFrag.show(getChildFragmentManager(), dialogFrag.getClass().getSimpleName());
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each of the nine colour buttons maps to a colour resource read as a string. Any other id
        // leaves checkColor as it was.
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

    private String checkColor;

    @OnClick(R.id.id_account_submit_btn)
    public void submit() {

        AccessTokenKeeper tokenKeeper = AccessTokenKeeper.readAccessToken(getActivity());
        // When the user is not logged in, submit does nothing at all and shows no toast.
        if (tokenKeeper.isLogin()) {

            if (StringUtils.isBlank(name.getText().toString())) {

                ViewUtils.toast("请输入休假名称");
            } else if (StringUtils.isBlank(checkColor)) {

                ViewUtils.toast("请选择图标颜色");
            } else if (duration == 0) {

                ViewUtils.toast("请选择休假时长");
            } else {

                // A colour resource read as a string has the form #AARRGGBB. Dropping the first
                // three characters removes the # and the alpha byte before a new # is added, so
                // #ff3f51b5 becomes #3f51b5.
                String color = "#" + checkColor.substring(3, checkColor.length());
                RequestParams params = new RequestParams();
                params.put("uid", tokenKeeper.getUser().getUid());
                params.put("name", name.getText().toString());
                // start and end are always sent as 0.
                params.put("start", 0);
                params.put("end", 0);
                /*
                type  holiday-leave { 休假}
                */
                params.put("type", 3);
                // Days are converted at 8 hours each, so 3 days are sent as hour 24.
                params.put("hour", duration * 8);
                params.put("color", color);

                // The remark is optional and is sent only when it has non-blank text.
                if (StringUtils.isNotBlank(remark.getText().toString())) {
                    params.put("remark", remark.getText().toString());
                }

                ApiRequest.arrangeTypeInfoAdd.request(HolidayTypeAddFragment.this, params);
            }
        }
    }

    /**
     * Opens the page registered as holidayLeaveTypeAddFragment with an empty argument bundle.
     */
    public static void go(Activity act) {

        Bundle args = new Bundle();
        MyPageHelper.holidayLeaveTypeAddFragment.showMyPage(act, args);
    }
}
