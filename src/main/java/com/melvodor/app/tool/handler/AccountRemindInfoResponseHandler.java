/*
 * Fills the reminder settings page from the server's reminder: the switch image, the lead time
 * text, the message text, and a time row that is visible only when the switch is on. The reminder
 * is always stored on the fragment, and when the reply has none a fresh empty one is stored
 * instead, so later edits have an object to change.
 */
package com.melvodor.app.tool.handler;

import android.view.View;

import com.melvodor.app.tool.R;
import com.melvodor.app.tool.bean.page.AccountRemindPage;
import com.melvodor.app.tool.bean.part.AccountRemind;
import com.melvodor.app.tool.fragment.AccountRemindFragment;

public class AccountRemindInfoResponseHandler extends
        MyBaseHttpResponseHandler<AccountRemindFragment, AccountRemindPage> {

    @Override
    public void deal() {
        AccountRemind remind = page.getRemind();
        if (null != remind) {
            //设置开关
            if (remind.isSwitching()) {
                caller.getRemindSwitchView().setBackgroundResource(R.drawable.ic_switch_on);
            } else {
                caller.getRemindSwitchView().setBackgroundResource(R.drawable.ic_switch_off);
            }

            //设置提醒分钟数
            int total_minutes = remind.getAheadMinutes();
            // Splits the lead minutes into hours and minutes; for example, 150 gives 2 hours and
            // 30 minutes.
            int hour = total_minutes / 60;
            int minute = total_minutes % 60;
            caller.getTimeDescText().setText("提前" + hour + "小时" + minute + "分");

            //设置提醒文字框
            caller.getRemindMsgView().setText(remind.getMsg());
            if(remind.isSwitching()) {
                caller.getRemindTimeView().setVisibility(View.VISIBLE);
            }else{
                caller.getRemindTimeView().setVisibility(View.GONE);
            }
        } else {
            remind = new AccountRemind();
        }
        caller.setRemind(remind);
    }
}
