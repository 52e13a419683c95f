/*
 * Shows the response's result message as a toast, but only when isShowTip() from the base handler
 * returns true.
 */
package com.melvodor.app.tool.handler;

import com.gartavo.utils.ViewUtils;
import com.melvodor.app.tool.bean.page.CommonPage;
import com.melvodor.app.tool.fragment.BaseProgressFragment;

public class CommonMsgResponseHandler
		extends
		MyBaseHttpResponseHandler<BaseProgressFragment,CommonPage> {

	
	public CommonMsgResponseHandler() {
		super();
	}
	@Override
	public void deal() {
		if(isShowTip()){
			ViewUtils.toast(page.getResultMsg());
		}
		
	}

}
