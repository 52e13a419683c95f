/*
 * After a verification code request succeeds, starts a 60 second count-down on the fragment's code
 * button. Each one-second tick greys the button and shows the seconds left, and at the end the
 * green look and label return. The fragment's count-down flag is set true before the timer starts
 * and is cleared in onFinish.
 */
package com.melvodor.app.tool.handler;

import android.os.CountDownTimer;

import com.melvodor.app.tool.R;
import com.melvodor.app.tool.bean.page.CommonPage;
import com.melvodor.app.tool.fragment.AccountVCodeFragment;

public class AccountLoginVCodeResponseHandler extends MyBaseHttpResponseHandler<AccountVCodeFragment,CommonPage> {


    @Override
    public void deal() {
        CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks skip the view once the fragment is detached; the count-down flag is cleared
                // at finish either way.
                if (caller.isAdded()) {
                    caller.getVcodeBtn().setBackgroundResource(R.drawable.bg_btn_un_avalible);
                    // Example: 42,500 ms left shows 42, since integer division truncates.
                    caller.getVcodeBtn().setText(String.valueOf(millisUntilFinished / 1000));
                }
            }

            @Override
            public void onFinish() {
                caller.setCountDown(false);
                if (caller.isAdded()) {
                    caller.getVcodeBtn().setBackgroundResource(R.drawable.sl_btn_green);
                    caller.getVcodeBtn().setText(caller.getString(R.string.str_account_login_vcode_btn));
                }
            }
        };
        caller.setCountDown(true);
        timer.start();
    }
}
