/*
 * Screen for a signed-in user's reminder settings: an on/off switch, how many minutes ahead to
 * remind, and a message. initData asks for the current settings through accountRemindInfo only
 * when the user is signed in; remind itself is only assigned through setRemind. Toggling, picking
 * a time and editing the message before leaving each send the full set of fields through
 * accountChangeRemindInfo with HandlerType.none, built from remind plus the one changed value.
 * AccountRemindTimeDialog reads and updates the same state through getRemind, setHour, setMinute
 * and getTimeDescText.
 */
package com.melvodor.app.tool.fragment;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.bean.part.AccountRemind;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.common.MyPageHelper;
import com.melvodor.app.tool.handler.MyBaseHttpResponseHandler;
import com.melvodor.app.tool.http.ApiRequest;

public class AccountRemindFragment extends BaseProgressFragment {

    @Bind(R.id.id_account_remind_switch)
    protected View remindSwitchView;

    @Bind(R.id.id_account_remind_time)
    protected View remindTimeView;

    @Bind(R.id.id_account_remind_msg)
    protected EditText remindMsgView;

    @Bind(R.id.id_account_remind_time_desc)
    protected TextView timeDescText;

    /**
     * Last loaded reminder settings: null until setRemind is called, and changed in place when a
     * time is picked.
     */
    private AccountRemind remind;
    /**
     * The last picked time, written by setHour and setMinute.
     */
    private int hour;
    private int minute;

    @Override
    protected int obtainContentRes() {
        return R.layout.frag_account_remind;
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        AccessTokenKeeper keeper = AccessTokenKeeper.readAccessToken(getActivity());
        // Signed-out users get no request, so remind stays null and a tap on the switch does
        // nothing.
        if(keeper.isLogin()){
            RequestParams params = new RequestParams();
            params.put("uid", keeper.getOpenId());
            ApiRequest.accountRemindInfo.request(this, params);
        }
    }

    @OnClick(R.id.id_account_remind_switch)
    public void clickSwitch(View view){
        AccessTokenKeeper keeper = AccessTokenKeeper.readAccessToken(getActivity());
        boolean sw = false;
        boolean repeat = false;
        String msg = "";
        if(remind != null){
            // The new state is the inverse of the loaded one. For example, a loaded switching=true
            // sends switch=false and hides the time row.
            sw = !remind.isSwitching();
            msg = remind.getMsg();
        }
        // remind is read below, so it has to be loaded first
        if(remind != null){
            RequestParams params = new RequestParams();
            params.put("uid", keeper.getOpenId());
            params.put("switch", sw);
            // repeat is sent as false by every save in this class.
            params.put("repeat", repeat);
            params.put("msg", msg);
            params.put("ahead_minutes", remind.getAheadMinutes());
            // The time row is shown only while reminders are on, and its visibility changes before
            // the request is sent, whatever the outcome.
            if(sw){
                remindTimeView.setVisibility(View.VISIBLE);
            }
            else{
                remindTimeView.setVisibility(View.GONE);
            }
            ApiRequest.accountChangeRemindInfo.request(this, params, MyBaseHttpResponseHandler.HandlerType.none);
        }
    }

    @OnClick(R.id.id_account_remind_time)
    public void clickRemindTime(View view){
        // The stored lead time is split to give the picker its starting value, so 90 minutes opens
        // at 1:30. The true argument below selects 24-hour mode.
        int aheadMinutes = remind.getAheadMinutes();
        int hour = aheadMinutes/60;
        int min = aheadMinutes%60;
        TimePickerDialog timeDialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hour, int minute) {
                setHour(hour);
                setMinute(minute);
                // The picked time becomes the new lead time and is stored into remind before any
                // request; for example, 2:15 gives 135 minutes.
                int aheadMinutes = hour * 60 + minute;
                remind.setAheadMinutes(aheadMinutes);
                getTimeDescText().setText("提前" + hour + "小时" + minute + "分");
                // Picking 0:00 updates remind and the label but sends nothing.
                if (hour > 0 || minute > 0) {
                    AccessTokenKeeper keeper = AccessTokenKeeper.readAccessToken(getActivity());
                    boolean sw = false;
                    boolean repeat = false;
                    String msg = "";
                    // This local variable comes from getRemind, so the switch state and message
                    // are resent unchanged next to the new ahead_minutes.
                    AccountRemind remind = getRemind();
                    if (remind != null) {
                        sw = remind.isSwitching();
                        msg = remind.getMsg();
                    }
                    // The request is sent when the user is signed in or when settings are loaded;
                    // uid comes from the keeper in both cases.
                    if (keeper.isLogin() || remind != null) {
                        RequestParams params = new RequestParams();
                        params.put("uid", keeper.getOpenId());
                        params.put("switch", sw);
                        params.put("repeat", repeat);
                        params.put("ahead_minutes", aheadMinutes);
                        params.put("msg", msg);
                        ApiRequest.accountChangeRemindInfo.request(AccountRemindFragment.this, params, MyBaseHttpResponseHandler.HandlerType.none);
                    }
                }
            }
        }, hour, min, true);
        timeDialog.show();
    }

    @Override
    public void onBackPressed() {
        boolean sw = false;
        String msg = "";
        if (remind != null) {
            sw = remind.isSwitching();
            msg = remind.getMsg();
        }
        // The field is compared with remind's message, or with the empty string when nothing is
        // loaded. So an empty field with no loaded settings finishes straight away, just like an
        // unchanged one.
        if (msg.equals(remindMsgView.getText().toString())) {
            getActivity().finish();
        } else {
            AccessTokenKeeper keeper = AccessTokenKeeper.readAccessToken(getActivity());
            // The save is not awaited: the activity finishes right after the request starts. An
            // edit made while signed out, or before the reminder has loaded, is dropped.
            if (keeper.isLogin() && remind != null) {
                RequestParams params = new RequestParams();
                params.put("uid", keeper.getOpenId());
                params.put("switch", sw);
                params.put("repeat", false);
                params.put("ahead_minutes", remind.getAheadMinutes());
                params.put("msg", remindMsgView.getText().toString());
                ApiRequest.accountChangeRemindInfo.request(this, params, MyBaseHttpResponseHandler.HandlerType.none);
            }
            getActivity().finish();
        }
    }

    /**
     * The view getters return null once unbind has run.
     */
    public View getRemindSwitchView() {
        return remindSwitchView;
    }

    public TextView getRemindMsgView() {
        return remindMsgView;
    }

    public View getRemindTimeView() {
        return remindTimeView;
    }

    public void setRemind(AccountRemind remind) {
        this.remind = remind;
    }

    public AccountRemind getRemind() {
        return remind;
    }

    /**
     * AccountRemindTimeDialog calls these when the user confirms a time.
     */
    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public TextView getTimeDescText() {
        return timeDescText;
    }

    /**
     * Opens this page through MyPageHelper.
     */
    public static void go(final Activity activity){
        MyPageHelper.accountRemind.showMyPage(activity);
    }
}
