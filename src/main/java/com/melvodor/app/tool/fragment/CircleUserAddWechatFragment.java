/*
 * Lets the user invite people to a circle through the loginWechat and share requests. On start it
 * asks the server for the circle's data, using the circle id from the arguments. A tap on the
 * share button sends the share request at once when the logged-in user has bindWechat 1. Otherwise
 * it first runs loginWechat and sends a bind request with the returned token. Every response that
 * reaches onRequestResonse then sends the share request, which is how a finished bind turns into a
 * share.
 */
package com.melvodor.app.tool.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.gartavo.share.wxapi.OpenLoginListener;
import com.gartavo.share.wxapi.ShareUtils;
import com.gartavo.utils.StringUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.bean.PageBaseBean;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.common.MyApp;
import com.melvodor.app.tool.common.MyPageHelper;
import com.melvodor.app.tool.handler.MyBaseHttpResponseHandler;
import com.melvodor.app.tool.http.ApiRequest;

/**
 * 微信-邀请用户Fragment <br />
 */
public class CircleUserAddWechatFragment extends BaseProgressFragment {

	@Bind(R.id.id_circle_name)
	protected TextView nameText;

	@Bind(R.id.id_circle_two_dim_code_img)
	protected ImageView twoDimCodeImage;

	private int circleId;

	@Override
	protected int obtainContentRes() {
		return R.layout.frag_circle_user_add_wechat;
	}

	@Override
	protected void initParams() {

		Bundle args = getArguments();

		circleId = args.getInt("circle_id", 0);
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void initData() {

		RequestParams params = new RequestParams();
		params.put("circle_id", circleId);
		ApiRequest.circleUserAddWechat.request(this, params);
	}

	@OnClick(R.id.id_circle_add_wechat)
	public void circleAddWechat(){
		// The token is read fresh on each tap and captured for the login callback. When no one is
		// logged in, or bindWechat is neither 1 nor 0, the tap does nothing.
		final AccessTokenKeeper tokenKeeper = AccessTokenKeeper.readAccessToken(getActivity());

		if(tokenKeeper.isLogin() && tokenKeeper.getUser().getBindWechat() == 1){
			RequestParams params = new RequestParams();
			params.put("uid",tokenKeeper.getOpenId());
			// The circle id sent here comes from the logged-in user, not from the circleId field
			// given in the arguments.
			params.put("circle_id",tokenKeeper.getUser().circleId());
			params.put("share_type",1);
			ApiRequest.circleWecahtShare.request(this,params, MyBaseHttpResponseHandler.HandlerType.waitting);

		}else if (tokenKeeper.isLogin() && tokenKeeper.getUser().getBindWechat() == 0){
			String appId = MyApp.getInstance().getString(R.string.weichat_app_id);
			String appSecret = MyApp.getInstance().getString(R.string.weichat_app_secret);
			ShareUtils.loginWechat(getActivity(), appId, appSecret, new OpenLoginListener() {
				@Override
				public void onSuccess(String accessToken, String openId) {
					// A blank token or openid from the login sends nothing, so the account stays
					// unbound.
					if(StringUtils.isNotBlank(accessToken) && StringUtils.isNotBlank(openId)){
						RequestParams params = new RequestParams();
						params.put("uid", tokenKeeper.getOpenId());
						params.put("openid", openId);
						params.put("access_token", accessToken);
						ApiRequest.accountBindAndrShareWechat.request(CircleUserAddWechatFragment.this, params,MyBaseHttpResponseHandler.HandlerType.waitting);
					}
				}
			});
		}
	}

	@Override
	public void onRequestResonse(PageBaseBean page) {
		super.onRequestResonse(page);
		// Runs after any response delivered to this fragment, whichever request it answers,
		// including the first one from initData().
		final AccessTokenKeeper tokenKeeper = AccessTokenKeeper.readAccessToken(getActivity());
		if(tokenKeeper.isLogin()){
			RequestParams params = new RequestParams();
			params.put("uid",tokenKeeper.getOpenId());
			params.put("circle_id",tokenKeeper.getUser().circleId());
			params.put("share_type",1);
			ApiRequest.circleWecahtShare.request(this,params,MyBaseHttpResponseHandler.HandlerType.waitting);
		}

	}

	public ImageView getTwoDimCodeImage() {
		return twoDimCodeImage;
	}

	public TextView getNameText() {

		return nameText;
	}

	public static void go(Activity act) {

		MyPageHelper.circleUserAddWechat.showMyPage(act);
	}

	public static void go(Activity act, int circleId) {

		Bundle args = new Bundle();
		args.putInt("circle_id", circleId);
		MyPageHelper.circleUserAddWechat.showMyPage(act, args);
	}

}
