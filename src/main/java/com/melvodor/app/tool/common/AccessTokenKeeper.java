/*
 * Holds one login session (access token, absolute expiry time, open id and account user) and
 * stores it as four keys in its own preferences file. keepAccessToken writes a session,
 * readAccessToken rebuilds one from those keys with defaults for missing entries, and clear wipes
 * the file. isSessionValid and isLogin then judge the session held in memory.
 */
package com.melvodor.app.tool.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.gartavo.utils.JsonUtils;
import com.gartavo.utils.StringUtils;
import com.melvodor.app.tool.bean.part.AccountUser;

/**
 * 保持Token的工具类
 */
public class AccessTokenKeeper {
	
	/**
	 * Placeholder open id meaning no signed-in user; readAccessToken falls back to it and isLogin
	 * treats it as logged out.
	 */
	public static final String DEF_USER_ID = "0";
	
	private static final String PREFERENCES_NAME = "com.melvodor.tool.app.accesstoken";
	
	private String mAccessToken;
	
	private long mExpiresTime;
	
	private String openId;
	
	private AccountUser user;
	
	public AccessTokenKeeper(String mAccessToken, String mExpiresTime,
			String openId,AccountUser user) {
		super();
		this.mAccessToken = mAccessToken;
		// The expiry argument is a count of seconds turned into an absolute epoch-millisecond
		// deadline, e.g. "3600" gives now + 3,600,000; a null or non-numeric string throws
		// NumberFormatException.
		this.mExpiresTime = System.currentTimeMillis() + Long.parseLong(mExpiresTime)*1000;
		this.openId = openId;
		this.user = user;
	}
	
	/**
	 * 保存accesstoken的SP
	 * 
	 * @param context
	 * @param token
	 */
	public static void keepAccessToken(Context context, AccessTokenKeeper token) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_APPEND);
		
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("token", token.getmAccessToken());
		editor.putLong("expiresTime", token.getmExpiresTime());
		editor.putString("openId", token.getOpenId());
		// The user is stored as JSON so readAccessToken can parse it back into an AccountUser.
		editor.putString("user_info_json", JsonUtils.toJson(token.getUser()));
		editor.commit();
	}

	
	public boolean isSessionValid(){
		// An expiry of 0 means the session never expires; otherwise it is valid only before the
		// deadline. The token must be non-empty, though a lone space passes this check.
		return openId != null  && !TextUtils.isEmpty(mAccessToken)
				&& (mExpiresTime == 0 || (System.currentTimeMillis() < mExpiresTime));
	}
	
	/**
	 * 清除存储的token
	 * 
	 * @param context
	 */
	public static void clear(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		editor.clear();
		editor.commit();
	}

	/**
	 * 从sp中读取accesstoken
	 * 
	 * @param context
	 * @return
	 */
	public static AccessTokenKeeper readAccessToken(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_APPEND);
		String accessToken = pref.getString("token"," ");
		// Missing keys fall back to a single-space token, Long.MAX_VALUE expiry, the placeholder
		// open id and single-space user JSON.
		long expiresTime = pref.getLong("expiresTime", Long.MAX_VALUE);
		String openId = pref.getString("openId", DEF_USER_ID);
		String userInfoJson = pref.getString("user_info_json", " ");
		AccountUser user = JsonUtils.fromJson(userInfoJson, AccountUser.class);
		
		AccessTokenKeeper token = new AccessTokenKeeper(accessToken,String.valueOf(expiresTime),openId,user);
		
		return token;
	}

	
	public String getmAccessToken() {
		return mAccessToken;
	}


	public long getmExpiresTime() {
		return mExpiresTime;
	}


	public String getOpenId() {
		return openId;
	}


	public AccountUser getUser() {
		return user;
	}


	public void setmAccessToken(String mAccessToken) {
		this.mAccessToken = mAccessToken;
	}


	public void setmExpiresTime(long mExpiresTime) {
		this.mExpiresTime = mExpiresTime;
	}


	public void setOpenId(String openId) {
		this.openId = openId;
	}
	
	public boolean isLogin() {
		// Blank or placeholder open ids count as logged out, so a session read from an empty file
		// reports false here.
		return StringUtils.isNotBlank(openId) && !DEF_USER_ID.equals(openId);
	}
}
