/*
 * After a member-delete response, refreshes the member fragment and then shows the server's result
 * message as a toast.
 */
package com.melvodor.app.tool.handler;

import com.gartavo.utils.ViewUtils;
import com.melvodor.app.tool.bean.PageBaseBean;
import com.melvodor.app.tool.fragment.CircleMemberFragment;

public class CircleUserDelHandler
		extends
		MyBaseHttpResponseHandler<CircleMemberFragment, PageBaseBean> {


	public CircleUserDelHandler() {
		super();
	}

	@Override
	public void deal() {
		caller.onRefresh();
		ViewUtils.toast(page.getResultMsg());
	}

}
