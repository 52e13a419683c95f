/*
 * Holds leave entries that Gson parses from the array under LEAVE_LIST into HolidayHomeLeave
 * items; HolidayLeaveListPage reads the same key into HolidayLeave items instead.
 */
package com.melvodor.app.tool.bean.page;

import com.google.gson.annotations.SerializedName;
import com.melvodor.app.tool.bean.PageBaseBean;
import com.melvodor.app.tool.bean.part.HolidayHomeLeave;

import java.util.List;

public class HolidayHomePage extends PageBaseBean{

	/**
	 * 请假首页
	 */
	public final static String LEAVE_LIST = "leave_list";
	@SerializedName(LEAVE_LIST)
	List<HolidayHomeLeave> leaveList;


	public List<HolidayHomeLeave> getLeaveList() {
		return leaveList;
	}

	public void setLeaveList(List<HolidayHomeLeave> leaveList) {
		this.leaveList = leaveList;
	}
	
	
}
