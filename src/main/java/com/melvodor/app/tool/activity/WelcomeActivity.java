/*
 * Shows a fading splash, then sends the user to the guide or the home page. onCreate turns on push
 * messaging and registers a callback. When a registration id arrives, that callback tags the
 * device with the logged-in user's uid as an alias. initView starts the animation on welcome, and
 * when it ends, the saved guide version code decides which screen opens.
 */
package com.melvodor.app.tool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.Bind;

import com.gartavo.core.GartaVoActivity;
import com.gartavo.utils.LogUtils;
import com.gartavo.utils.PhoneUtils;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.common.MyApp;
import com.melvodor.app.tool.common.MyPageHelper;
import com.melvodor.app.tool.common.PerferencesHelper;

public class WelcomeActivity extends GartaVoActivity implements Animation.AnimationListener{

	@Bind(R.id.id_welcome)
	protected ViewGroup welcome;
	
	@Override
	public int getContentView() {
		return R.layout.act_welcome;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.enable();
		UmengRegistrar.getRegistrationId(this);
		
		mPushAgent.setRegisterCallback(new IUmengRegisterCallback() {

			@Override
			public void onRegistered(String registrationId) {
				
				AccessTokenKeeper tokenKeeper = AccessTokenKeeper.readAccessToken(WelcomeActivity.this);
				
				// An alias is added only when the stored token says a user is logged in.
				if (tokenKeeper.isLogin()) {
					PushAgent mPushAgent = PushAgent.getInstance(WelcomeActivity.this);
					// Any Throwable from addAlias is logged so the callback does not fail.
					try {
						mPushAgent.addAlias(tokenKeeper.getUser().getUid(),"uid");
					} catch (Throwable e) {
						LogUtils.error(e.getMessage(), e);
					}	
				}
			}
		});
	}
	
	@Override
	@SuppressWarnings("deprecation")
	public void initView() {
		// 启动动画
		Animation anim = AnimationUtils.loadAnimation(this,R.anim.splash_alpha_in);
		// The listener must be set before the animation starts, because onAnimationEnd is the only
		// place that navigates away from the splash.
		anim.setAnimationListener(this);
		welcome.startAnimation(anim);
	}

	@Override
	public void initData() {
	}

	@Override
	public void onAnimationEnd(Animation anim) {
		// 获取上次保存的版本代码
		PerferencesHelper perferencesHelper = PerferencesHelper.getInstance();
		int guideVCode = perferencesHelper.readInt(GuideActivity.GUIDE_V_CODE_KEY);

		// If the stored code is 3 and the app is at 4, the guide opens, while at 3 the home page
		// opens. Since GuideActivity saves the current code, the guide shows once per version
		// increase.
		if (PhoneUtils.getAppVersionCode(MyApp.getInstance()) > guideVCode) {
			// 进入新功能页面
			Intent intent = new Intent(this, GuideActivity.class);
			startActivity(intent);
		} else {
			// 进入主页
			MyPageHelper.home.showMyPage(this);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
