/*
 * Lets a logged-in user set a name and pick a user type, then saves the type locally and sends
 * both to the server. A tap on the type label opens a dialog shown as a child fragment. The choice
 * reaches this class only through setSelectUserType.
 */
package com.melvodor.app.tool.fragment;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.gartavo.utils.StringUtils;
import com.gartavo.utils.ViewUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.bean.part.AccountUser;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.common.Constants;
import com.melvodor.app.tool.common.MyPageHelper;
import com.melvodor.app.tool.http.ApiRequest;

public class AccountAddUserTypeFragment extends BaseProgressFragment{
	@Bind(R.id.id_account_name)
	protected EditText nameText;
	@Bind(R.id.id_account_user_type)
	protected TextView userTypeText;
	@Bind(R.id.id_account_portrait)
	protected ImageView portrait;
	/**
	 * Stays null until setSelectUserType runs; while it is null, submit shows a toast and stops.
	 */
	private Constants.UserType selectUserType;

	@Override
	protected int obtainContentRes() {
		return R.layout.frag_add_user_type;
	}

	@Override
	protected void initParams() {
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void initData() {
	}
	
	@OnClick(R.id.id_account_submit_btn)
	public void submit(){
		// The name is checked before the type, so when both are missing only the name toast
		// appears.
		String userName = nameText.getText().toString();
		if(StringUtils.isBlank(userName)){
			ViewUtils.toast("用户名不能为空");
			return;
		}
		if(selectUserType == null){
			ViewUtils.toast("用户名身份不能为空");
			return;
		}
		// When no one is logged in, the tap does nothing and shows no message.
		AccessTokenKeeper tokenKeeper = AccessTokenKeeper.readAccessToken(getActivity());
		if(tokenKeeper.isLogin()){
			AccountUser user = tokenKeeper.getUser();
			// The chosen type is written to the token's user and the token is saved before the
			// request is sent, so the local copy changes without waiting for the server reply.
			user.setUserType(selectUserType.getValue());
			AccessTokenKeeper.keepAccessToken(getActivity(), tokenKeeper);
			
			RequestParams params = new RequestParams();
			params.put("uid", tokenKeeper.getOpenId());
			params.put("user_name", nameText.getText().toString());
			params.put("user_type", selectUserType.getValue());
			// The name is read from the box a second time; it matches userName because nothing
			// runs in between.
			ApiRequest.accountAddUserType.request(AccountAddUserTypeFragment.this, params);
		}
	}

	
	@OnClick(R.id.id_account_user_type)
	public void userType(){
		AccountTypeAddDialogFragment accountTypeAddDialogFrag = new AccountTypeAddDialogFragment();
		// The dialog is tagged with its own simple class name.
		accountTypeAddDialogFrag.show(getChildFragmentManager(), accountTypeAddDialogFrag.getClass().getSimpleName());
	}
	
	public Constants.UserType getSelectUserType() {
		return selectUserType;
	}

	public void setSelectUserType(Constants.UserType selectUserType) {
		this.selectUserType = selectUserType;
	}

	public TextView getUserTypeText() {
		return userTypeText;
	}

	public void setUserTypeText(TextView userTypeText) {
		this.userTypeText = userTypeText;
	}
	
	public static void go(Activity act){
		MyPageHelper.accountAddUserType.showMyPage(act);
	}
}
