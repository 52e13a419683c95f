/*
 * Dialog that lets the user pick the reminder lead time on a 24-hour time picker. For the picker
 * to start at the stored time, the host has to call setRemind before the dialog's data is
 * initialised. clickEnter casts getParentFragment to AccountRemindFragment, so the dialog has to
 * be a child of that fragment. On confirm it writes the picked time into remind and the parent's
 * label, sends the update through accountChangeRemindInfo unless the time is 0:00, and then
 * dismisses.
 */
package com.melvodor.app.tool.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.bean.part.AccountRemind;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.handler.MyBaseHttpResponseHandler;
import com.melvodor.app.tool.http.ApiRequest;

public class AccountRemindTimeDialog extends BaseProgressDialogFragment {

    private AccountRemind remind;
    @Bind(R.id.id_account_remind_time_pick)
    protected TimePicker timePick;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the content is created, which is why this
        // call comes before super.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int obtainContentRes() {
        return R.layout.frag_account_remind_time_dialog;
    }

    @Override
    protected void initParams() {

    }

    public void setRemind(AccountRemind remind) {
        this.remind = remind;
    }

    @Override
    protected void initView() {
        timePick.setIs24HourView(true);
    }

    @Override
    protected void initData() {
        // Without a remind the picker keeps its default time; otherwise, for example, 75 minutes
        // ahead shows 1:15.
        if(remind != null){
            int aheadMinutes = remind.getAheadMinutes();
            int hour = aheadMinutes/60;
            int min = aheadMinutes%60;
            timePick.setCurrentHour(hour);
            timePick.setCurrentMinute(min);
        }

    }

    @OnClick(R.id.id_btn_cacel)
    public void clickCancel() {
        dismiss();
    }

    @OnClick(R.id.id_btn_enter)
    public void clickEnter() {
        // Throws ClassCastException if the dialog is shown from any other kind of parent.
        AccountRemindFragment remindFragment = (AccountRemindFragment)getParentFragment();
        int hour = timePick.getCurrentHour();
        int minute = timePick.getCurrentMinute();
        remindFragment.setHour(hour);
        remindFragment.setMinute(minute);
        int aheadMinutes = hour * 60 + minute;
        // This writes into the dialog's own remind field, which is the parent's object only if the
        // host passed that same instance to setRemind.
        remind.setAheadMinutes(aheadMinutes);
        remindFragment.getTimeDescText().setText("提前" + hour + "小时" + minute + "分");
        // Picking 0:00 saves nothing to the server, although remind and the label have already
        // been updated.
        if(hour > 0 || minute > 0){
            AccessTokenKeeper keeper = AccessTokenKeeper.readAccessToken(getActivity());
            boolean sw = false;
            boolean repeat = false;
            String msg = "";
            // This local variable is the parent's remind. The switch state and message that are
            // sent come from it, not from the dialog's field.
            AccountRemind remind = remindFragment.getRemind();
            if (remind != null) {
                sw = remind.isSwitching();
                msg = remind.getMsg();
            }
            if (keeper.isLogin() || remind != null) {
                RequestParams params = new RequestParams();
                params.put("uid", keeper.getOpenId());
                params.put("switch", sw);
                params.put("repeat", repeat);
                params.put("ahead_minutes", aheadMinutes);
                params.put("msg", msg);
                ApiRequest.accountChangeRemindInfo.request(this, params, MyBaseHttpResponseHandler.HandlerType.none);
            }
        }
        // The dialog is dismissed in every case without waiting for the request.
        dismiss();
    }
}
