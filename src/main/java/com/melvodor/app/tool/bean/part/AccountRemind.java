/*
 * Holds reminder settings as Gson maps them: an on/off flag, a message and a lead time in minutes,
 * which become false, null and 0 when their keys are missing.
 */
package com.melvodor.app.tool.bean.part;

import com.google.gson.annotations.SerializedName;

public class AccountRemind{

	/**
	 * 账户提醒开关
	 */
	public final static String SWITCHING = "switch";
	/**
	 * The JSON key switch is a Java keyword and cannot name a field, so the field is called
	 * switching.
	 */
	@SerializedName(SWITCHING)
	private boolean switching;

	/**
	 * 账户排班结果信息
	 */
	public final static String MSG = "msg";
	@SerializedName(MSG)
	private String msg;

	/**
	 * 账户排班提醒多少分钟
	 */
	public final static String AHEAD_MINUTES = "ahead_minutes";
	@SerializedName(AHEAD_MINUTES)
	private int aheadMinutes;
	
	public boolean isSwitching() {
		return switching;
	}


	public void setSwitching(boolean switching) {
		this.switching = switching;
	}


	public String getMsg() {
		return msg;
	}


	public void setMsg(String msg) {
		this.msg = msg;
	}


	public int getAheadMinutes() {
		return aheadMinutes;
	}


	public void setAheadMinutes(int aheadMinutes) {
		this.aheadMinutes = aheadMinutes;
	}


	public AccountRemind() {
		
	}
}
