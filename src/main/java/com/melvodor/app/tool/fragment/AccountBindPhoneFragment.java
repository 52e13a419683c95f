/*
 * Sends the entered phone number and verification code, with the logged-in user's id, to bind the
 * phone. The phone and code boxes are inherited from the parent fragment and bound by its binder.
 */
package com.melvodor.app.tool.fragment;

import android.app.Activity;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.gartavo.utils.StringUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.common.MyPageHelper;
import com.melvodor.app.tool.http.ApiRequest;

public class AccountBindPhoneFragment extends AccountVCodeFragment{
	/**
	 * Kept so that getBindPhoneBtn can expose it; bindPhone itself never reads it.
	 */
	@Bind(R.id.id_account_bind_phone_btn)
	protected TextView bindPhoneBtn;
	
	@Override
	protected int obtainContentRes() {
		return R.layout.frag_account_bind_phone;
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
	@OnClick(R.id.id_account_bind_phone_btn)
	public void bindPhone(){
		// The phone is validated before the code, so an empty form reports only the missing phone.
		String phone = phoneText.getText().toString();
		String vCode = vcodeText.getText().toString();
		
		if(StringUtils.isBlank(phone)){
			Toast.makeText(getActivity(), getString(R.string.tip_input_phone_number), Toast.LENGTH_SHORT).show();
			return ;
		}
		
		if(StringUtils.isBlank(vCode)){
			Toast.makeText(getActivity(), getString(R.string.tip_input_vcode), Toast.LENGTH_SHORT).show();
			return ;
		}
		
		AccessTokenKeeper tokenKeeper = AccessTokenKeeper.readAccessToken(getActivity());
		// Without a login, the tap does nothing and shows no message.
		if(tokenKeeper.isLogin()){
			RequestParams params = new RequestParams();
			params.put("uid", tokenKeeper.getOpenId());
			params.put("phone_number", phone);
			params.put("v_code", vCode);
			
			ApiRequest.accountBindPhone.request(AccountBindPhoneFragment.this, params);
		}
	}

	
	public TextView getBindPhoneBtn() {
		return bindPhoneBtn;
	}
	
	/**
	 * resultCode is passed to the page helper together with the activity.
	 */
	public static void go(Activity act , int resultCode){
		MyPageHelper.accountBindPhone.showMyPage(act, resultCode);
	}
}
