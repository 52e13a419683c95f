/*
 * Shares a circle to WeChat using the title, content, link and first picture from a
 * CircleSharePage. The app id and secret are read from string resources.
 */
package com.melvodor.app.tool.handler;

import com.gartavo.share.wxapi.ShareUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.bean.page.CircleSharePage;
import com.melvodor.app.tool.fragment.BaseProgressFragment;

import java.util.List;

public class CircleWecahtShareResponseHandler
		extends
		MyBaseHttpResponseHandler<BaseProgressFragment, CircleSharePage> {

	

	public CircleWecahtShareResponseHandler() {

		super();

	}

	@Override
	public void deal() {
		String appId = caller.getString(R.string.weichat_app_id);
		String appSecret = caller.getString(R.string.weichat_app_secret);
		String title = page.getTitle();
		String content = page.getContent();
		String url = page.getUrl();
		String imgUrl = null;
		List<String> picUrls = page.getPics();
		// Only the first picture is used; with a null or empty list the share goes out with a null
		// image URL.
		if(picUrls != null && !picUrls.isEmpty()){
			imgUrl = picUrls.iterator().next();
		}
		ShareUtils.shareToWeiChat(caller.getActivity(), appId,appSecret, title, content, imgUrl, url);

	}

}
