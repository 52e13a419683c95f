/*
 * Holds leave entries as HolidayLeave objects parsed from the LEAVE_LIST array; leaveList has no
 * access modifier, so code in the same package may reach it without the accessors, and it is null
 * when the key is absent.
 */
package com.melvodor.app.tool.bean.page;

import com.google.gson.annotations.SerializedName;
import com.melvodor.app.tool.bean.PageBaseBean;
import com.melvodor.app.tool.bean.part.HolidayLeave;

import java.util.List;

public class HolidayLeaveListPage extends PageBaseBean{

	/**
	 * 请假列表
	 */
	public final static String LEAVE_LIST = "leave_list";
	@SerializedName(LEAVE_LIST)
	List<HolidayLeave> leaveList;

	public List<HolidayLeave> getLeaveList() {
		return leaveList;
	}

	public void setLeaveList(List<HolidayLeave> leaveList) {
		this.leaveList = leaveList;
	}
	
	
}
