/*
 * One leave record used by HolidayLeaveListPage and LeaveTypePage: uid, portrait, user name and
 * leave time are strings, and the leave type is an int code that is 0 when its key is missing.
 */
package com.melvodor.app.tool.bean.part;

import com.google.gson.annotations.SerializedName;

public class HolidayLeave{

	/**
	 * 用户userid
	 */
	public final static String UID = "uid";
	@SerializedName(UID)
	private String uid;

	/**
	 * 用户头像
	 */
	public final static String PORTRAIT = "portrait";
	@SerializedName(PORTRAIT)
	private String portrait;

	/**
	 * 用户名
	 */
	public final static String USER_NAME = "user_name";
	@SerializedName(USER_NAME)
	private String userName;
	
	/**
	 * 请假时间
	 */
	public final static String LEAVE_TIME = "leave_time";
	@SerializedName(LEAVE_TIME)
	private String leaveTime;
	
	/**
	 * 请假类型
	 */
	public final static String LEAVE = "leave";
	/**
	 * leave is numeric here, while AccountUser stores a key of the same name as a String, so
	 * values cannot be copied between the two without conversion.
	 */
	@SerializedName(LEAVE)
	private int leave;

	
	
	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getLeave() {
		return leave;
	}

	public void setLeave(int leave) {
		this.leave = leave;
	}

	public String getLeaveTime() {
		return leaveTime;
	}

	public void setLeaveTime(String leaveTime) {
		this.leaveTime = leaveTime;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}
	
	
}
