/*
 * Toasts the server's result message, then finishes the activity hosting the caller fragment,
 * closing the screen once the request completes.
 */
package com.melvodor.app.tool.handler;

import com.devspark.progressfragment.ProgressFragment;
import com.gartavo.utils.ViewUtils;
import com.melvodor.app.tool.bean.page.CommonPage;

public class CommonMsgFinishResponseHandler
		extends
		MyBaseHttpResponseHandler<ProgressFragment, CommonPage> {

	

	public CommonMsgFinishResponseHandler() {
		super();
	}

	@Override
	public void deal() {
		ViewUtils.toast(page.getResultMsg());
		caller.getActivity().finish();
	}

}
