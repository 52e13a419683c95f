/*
 * Adds status, year and week number to a parsed ArrangeRecord. Gson fills these through the same
 * @SerializedName binding as the inherited fields.
 */
package com.melvodor.app.tool.bean.part;

import com.google.gson.annotations.SerializedName;

/**
 * 排班记录详情：记录本身，加上记录状态、排班所在的年份和第几周。
 */
public class ArrangeRecordDetail extends ArrangeRecord{

	/**
	 * 记录状态，见Constants.ArrangeRecordStatus
	 */
	public final static String STATUS = "status";
	@SerializedName(STATUS)
	private int status;

	/**
	 * 排班年份
	 */
	public final static String YEAR = "year";
	@SerializedName(YEAR)
	private int year;

	/**
	 * 排班在一年中的第几周
	 */
	public final static String WHICH = "which";
	/**
	 * Read from the JSON as given, with no range check against the year's week count.
	 */
	@SerializedName(WHICH)
	private int which;

	public int getStatus() {
		return status;
	}

	public int getYear() {
		return year;
	}

	public int getWhich() {
		return which;
	}

}
