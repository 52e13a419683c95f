/*
 * Runs only after a successful response: it toasts the server's result message, then calls
 * handlerRequest() on the week fragment.
 */
package com.melvodor.app.tool.handler;

import com.gartavo.utils.ViewUtils;
import com.melvodor.app.tool.bean.page.CommonPage;
import com.melvodor.app.tool.fragment.ArrangeViewWeekFragment;

/**
 * 排班记录下的换班接口-响应处理器
 */
public class TurnResponseHandler extends MyBaseHttpResponseHandler<ArrangeViewWeekFragment, CommonPage> {

    @Override
    public void deal() {
        ViewUtils.toast(page.getResultMsg());
        caller.handlerRequest();
    }
}
