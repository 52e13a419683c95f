/*
 * Holds one leave entry for HolidayHomePage, with user name, day, time and id all kept as the
 * strings Gson reads, so any date parsing or numeric use of leaveId is up to the caller. It
 * extends PagePartBaseBean, which adds no members.
 */
package com.melvodor.app.tool.bean.part;

import com.google.gson.annotations.SerializedName;
import com.melvodor.app.tool.bean.PagePartBaseBean;

public class HolidayHomeLeave extends PagePartBaseBean{

	/**
	 * 请假用户名
	 */
	public final static String USER_NAME = "user_name";
	@SerializedName(USER_NAME)
	private String userName;
	
	public final static String LEAVE_DAY = "leave_day";
	@SerializedName(LEAVE_DAY)
	private String leaveDay;
	
	public final static String LEAVE_TIME = "leave_time";
	@SerializedName(LEAVE_TIME)
	private String leaveTime;

	/**
	 * leaveId is text, so compare it with equals, not ==.
	 */
	public final static String LEAVE_ID = "leave_id";
	@SerializedName(LEAVE_ID)
	private String leaveId;
	
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getLeaveDay() {
		return leaveDay;
	}

	public void setLeaveDay(String leaveDay) {
		this.leaveDay = leaveDay;
	}

	public String getLeaveTime() {
		return leaveTime;
	}

	public void setLeaveTime(String leaveTime) {
		this.leaveTime = leaveTime;
	}

	public String getLeaveId() {
		return leaveId;
	}

	public void setLeaveId(String leaveId) {
		this.leaveId = leaveId;
	}
	
	
}
