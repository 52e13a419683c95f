/*
 * Wraps a HolidayLeave that Gson reads from the object under LEAVE_TYPE, so the JSON there must be
 * an object with HolidayLeave's keys; the field is null when the key is absent.
 */
package com.melvodor.app.tool.bean.page;

import com.google.gson.annotations.SerializedName;
import com.melvodor.app.tool.bean.PageBaseBean;
import com.melvodor.app.tool.bean.part.HolidayLeave;

public class LeaveTypePage extends PageBaseBean{

	/**
	 * 请假类型
	 */
	public final static String LEAVE_TYPE = "leave_type";
	@SerializedName(LEAVE_TYPE)
	private HolidayLeave holidayLeave;

	
	public HolidayLeave getHolidayLeave() {
		return holidayLeave;
	}

	public void setHolidayLeave(HolidayLeave holidayLeave) {
		this.holidayLeave = holidayLeave;
	}
	
}
