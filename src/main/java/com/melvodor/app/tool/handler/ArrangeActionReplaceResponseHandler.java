/*
 * Passes the replace reply straight to the replace fragment's onRequestResonse.
 */
package com.melvodor.app.tool.handler;

import com.melvodor.app.tool.bean.page.ArrangeActionPage;
import com.melvodor.app.tool.fragment.ArrangeActionReplaceFragment;

public class ArrangeActionReplaceResponseHandler extends MyBaseHttpResponseHandler<ArrangeActionReplaceFragment,ArrangeActionPage>{


    @Override
    public void deal() {
        caller.onRequestResonse(page);
    }
}
