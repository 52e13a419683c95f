/*
 * Passes the CommonPage response unchanged to the caller fragment's onRequestResonse, so that
 * fragment does all the handling.
 */
package com.melvodor.app.tool.handler;

import com.melvodor.app.tool.bean.page.CommonPage;
import com.melvodor.app.tool.fragment.BaseProgressFragment;

public class CommonCallbackResponseHandler extends
		MyBaseHttpResponseHandler<BaseProgressFragment, CommonPage> {
	
	public CommonCallbackResponseHandler() {
		super();
	}
	
	@Override
	public void deal() {
		caller.onRequestResonse(page);
	}
}
