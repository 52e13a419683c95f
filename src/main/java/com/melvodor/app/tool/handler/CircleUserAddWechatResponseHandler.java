/*
 * Shows a circle's name and its two-dimensional code image, loaded from the URL in the
 * CircleInfoPage response, on the caller fragment.
 */
package com.melvodor.app.tool.handler;

import com.melvodor.app.tool.bean.page.CircleInfoPage;
import com.melvodor.app.tool.fragment.CircleUserAddWechatFragment;
import com.melvodor.app.tool.utils.ImageUtils;

public class CircleUserAddWechatResponseHandler
		extends
		MyBaseHttpResponseHandler<CircleUserAddWechatFragment, CircleInfoPage> {

	

	public CircleUserAddWechatResponseHandler() {
		super();
	}

	@Override
	public void deal() {
		caller.getNameText().setText(page.getCircleInfo().getName());
		ImageUtils.load(caller.getTwoDimCodeImage(), page.getCircleInfo().getTwoDimCodeUrl());
	}

}
