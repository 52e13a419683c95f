/*
 * Shows the account profile for the uid in the fragment's arguments and requests it from the
 * server on first data load and on every start. When the viewer is logged in as someone else, five
 * sections are hidden. Taps open the reminder, feedback, type dialog or name editor pages. Logout
 * removes the push alias, clears the stored token and closes the host.
 */
package com.melvodor.app.tool.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.gartavo.utils.LogUtils;
import com.gartavo.utils.ViewUtils;
import com.umeng.message.PushAgent;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.bean.part.AccountUser;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.common.MyPageHelper;
import com.melvodor.app.tool.handler.MyBaseHttpResponseHandler;
import com.melvodor.app.tool.http.ApiRequest;

public class AccountFragment extends BaseProgressFragment {
	@Bind(R.id.id_account_phone)
	protected TextView phone;
	@Bind(R.id.id_account_user_type)
	protected TextView userType;
	@Bind(R.id.id_account_bind_wechat_layout)
	protected View wechatLayout;
	@Bind(R.id.id_account_remind_layout)
	protected View remindLayout;
	@Bind(R.id.id_account_wechat)
	protected TextView wechat;
	@Bind(R.id.id_account_type_btn)
	protected View typeBtn;
	@Bind(R.id.id_account_portrait)
	protected ImageView portrait;
	@Bind(R.id.id_account_feedback)
	protected View feedback;
	@Bind(R.id.id_account_name)
	protected TextView name;
	@Bind(R.id.id_account_logout)
	protected View logout;
	
	/**
	 * The uid whose profile is shown, read from the arguments in initParams; it may differ from
	 * the logged-in user's id.
	 */
	private String uid;
	private AccountUser user;

	@Override
	protected int obtainContentRes() {
		return R.layout.frag_account;
	}

	@Override
	protected void initParams() {
		// Needs the uid argument that go puts in; getArguments() must not be null when this runs.
		uid = getArguments().getString("uid");
	}

	@Override
	protected void initView() {
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so the profile is requested again whenever the fragment becomes
		// visible again, for example after returning from another page.
		initRequest(MyBaseHttpResponseHandler.HandlerType.loading);
	}

	@Override
	protected void initData() {
		initRequest(MyBaseHttpResponseHandler.HandlerType.loading);
	}
	
	@Override
	protected void initRequest(MyBaseHttpResponseHandler.HandlerType handlerType) {
		super.initRequest(handlerType);
		
		AccessTokenKeeper tokenKeeper = AccessTokenKeeper.readAccessToken(getActivity());
		// With no login, no request is sent and no views are hidden.
		if(tokenKeeper.isLogin()){
			//查看他人信息 隐藏提醒 微信信息
			if(!tokenKeeper.getOpenId().equals(uid)){
				remindLayout.setVisibility(View.GONE);
				wechatLayout.setVisibility(View.GONE);
				logout.setVisibility(View.GONE);
				feedback.setVisibility(View.GONE);
				typeBtn.setVisibility(View.GONE);
			}
			
			RequestParams params = new RequestParams();
			params.put("uid", uid);
			ApiRequest.account.request(AccountFragment.this , params , handlerType);
		}
	}
	
	@OnClick(R.id.id_account_logout)
	public void logout(){
		// 解除推送别名
		AccessTokenKeeper tokenKeeper = AccessTokenKeeper
				.readAccessToken(getActivity());
		if(tokenKeeper.isLogin()){
			PushAgent mPushAgent = PushAgent.getInstance(getActivity());
			try {
				// Every failure, runtime errors included, is caught and logged, so logout still
				// clears the token and finishes the host.
				mPushAgent.removeAlias(tokenKeeper.getUser().getUid(), "WEIXIN");
			} catch (Throwable e) {
				LogUtils.error(e.getMessage(), e);
			}
		}
		
		AccessTokenKeeper.clear(getActivity());
		initRequest(MyBaseHttpResponseHandler.HandlerType.waitting);
		ViewUtils.toast(R.string.tip_logout_success);
		caller.finish();
	}
	
	@OnClick(R.id.id_account_remind_layout)
	public void remind(){
		AccountRemindFragment.go(getActivity());
	}

	@OnClick(R.id.id_account_type_btn)
	public void userType() {
		AccountTypeDialogFragment accountTypeDialogFrag = new AccountTypeDialogFragment();
		Bundle args = new Bundle();
		// Passes the name and type text now shown on screen, not values from user, so the dialog
		// gets whatever the labels display.
		args.putString("user_name", name.getText().toString());
		args.putString("user_type_name", userType.getText().toString());
		accountTypeDialogFrag.setArguments(args);
		accountTypeDialogFrag.show(getChildFragmentManager(),
				accountTypeDialogFrag.getClass().getSimpleName());
	}
	
	@OnClick(R.id.id_account_user_name)
	public void clickUserName(){
		String title = "姓名";
		// user is assigned only through setUser: until the account reply has set it, the tap does
		// nothing.
		if(user == null)
			return;
		String content = user.getUserName();
		int userType = user.getUserType();
		String uid = user.getUid();
		// Opens the name editor with a fixed title and the loaded user's name, type value and uid.
		UpdateUserNameFragment.go(getActivity(), title, content, userType, uid);
	}

	@OnClick(R.id.id_account_feedback)
	public void clickFeedback(){
		AccountFeedbackFragment.go(getActivity());
	}
	
	public ImageView getPortrait() {
		return portrait;
	}

	public TextView getName() {
		return name;
	}

	public TextView getPhone() {
		return phone;
	}

	public TextView getWechat() {
		return wechat;
	}

	public TextView getUserType() {
		return userType;
	}

	public void setUser(AccountUser user) {
		this.user = user;
	}

	public static void go(Activity act , String uid) {
		Bundle args = new Bundle();
		args.putString("uid", uid);
		MyPageHelper.account.showMyPage(act , args);
	}
}
