/*
 * Ignores the response content and asks the caller fragment to reload itself through onRefresh.
 */
package com.melvodor.app.tool.handler;

import com.melvodor.app.tool.bean.page.CommonPage;
import com.melvodor.app.tool.fragment.BaseProgressFragment;

public class CommonMsgRefreashResponseHandler
		extends
		MyBaseHttpResponseHandler<BaseProgressFragment, CommonPage> {

	

	public CommonMsgRefreashResponseHandler() {
		super();
	}

	@Override
	public void deal() {
		caller.onRefresh();
	}

}
