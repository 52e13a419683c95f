/*
 * Collects free-text feedback and sends it with the logged-in user's id, or sends a logged-out
 * user to the login flow. Once a request reply arrives, the host is finished.
 */
package com.melvodor.app.tool.fragment;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.gartavo.utils.PhoneUtils;
import com.gartavo.utils.StringUtils;
import com.gartavo.utils.ViewUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.bean.PageBaseBean;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.common.MyPageHelper;
import com.melvodor.app.tool.http.ApiRequest;

public class AccountFeedbackFragment extends BaseProgressFragment{
	@Bind(R.id.id_account_feedback_text)
	protected EditText feedbackText;
	@Bind(R.id.id_version_tv)
	protected TextView mTvVersion;
	
	@Override
	protected int obtainContentRes() {
		return R.layout.frag_account_feedback;
	}

	@Override
	protected void initParams() {
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void initData() {
		// Builds the label from the app name, a space and V, then the version name; for example,
		// app name Tool and version 2.1 give Tool V2.1.
		mTvVersion.setText(new StringBuilder(getResources().getString(
				R.string.app_name)).append(" V")
				.append(PhoneUtils.getAppVersionName(caller)).toString());
	}
	
	@OnClick(R.id.id_account_feedback_btn)
	public void submit(){
		String feedback = feedbackText.getText().toString();
		
		// Blank feedback is caught before the login check, so a logged-out user with empty text
		// sees only the empty-feedback toast.
		if(StringUtils.isBlank(feedback)){
			ViewUtils.toast(R.string.tip_feedback_empty);
			return ;
		}
		
		AccessTokenKeeper token = AccessTokenKeeper
				.readAccessToken(getActivity());
		
		if(token.isLogin()){
			RequestParams params = new RequestParams();
			params.put("uid", token.getOpenId());
			params.put("content", feedback);
			ApiRequest.accountFeedback.request(AccountFeedbackFragment.this, params);
		}
		else{
			AccountLoginFragment.goWithConfirm(getActivity());
		}
	}
	
	@Override
	public void onRequestResonse(PageBaseBean page) {
		// isAdded keeps the host from being finished when this fragment was detached while the
		// request was in flight.
		if(isAdded()){
			caller.finish();
		}
	}
	
	public static void go(Activity act){
		MyPageHelper.accountFeedback.showMyPage(act);
	}
}
