/*
 * Shows the server's result message as a toast once a voice verification code request succeeds.
 */
package com.melvodor.app.tool.handler;

import com.gartavo.utils.ViewUtils;
import com.melvodor.app.tool.bean.page.CommonPage;
import com.melvodor.app.tool.fragment.AccountLoginFragment;

public class AccountLoginVCodeVoiceResponseHandler extends MyBaseHttpResponseHandler<AccountLoginFragment,CommonPage>{

    @Override
    public void deal() {
        ViewUtils.toast(page.getResultMsg());
    }
}
