package com.melvodor.app.tool.bean.part;

import com.google.gson.annotations.SerializedName;
import com.melvodor.app.tool.utils.OtherUtils;

import java.util.List;

/**
 * 排班记录详情：记录本身，加上排班所在的年份和第几周。
 */
public class ArrangeRecordDetail{

	/**
	 * 排班记录编号
	 */
	public final static String ARRANGE_RECORD_ID = "arrange_record_id";
	@SerializedName(ARRANGE_RECORD_ID)
	private int id;

	/**
	 * 记录名称
	 */
	public final static String NAME = "name";
	@SerializedName(NAME)
	private String name;

	/**
	 * 记录类型，见Constants.ArrangeRecordType
	 */
	public final static String TYPE = "type";
	@SerializedName(TYPE)
	private int type;

	/**
	 * 记录状态，见Constants.ArrangeRecordStatus
	 */
	public final static String STATUS = "status";
	@SerializedName(STATUS)
	private int status;

	/**
	 * 记录时间
	 */
	public final static String TIME = "time";
	/**
	 * Raw value as sent by the server; time() returns the converted form.
	 */
	@SerializedName(TIME)
	private long time;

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
	@SerializedName(WHICH)
	private int which;

	/**
	 * 记录包含的排班
	 */
	public final static String ARRANGE_INFO_LIST = "arrange_info_list";
	@SerializedName(ARRANGE_INFO_LIST)
	private List<ArrangeInfo> arrangeInfoList;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public int getStatus() {
		return status;
	}

	public int getYear() {
		return year;
	}

	public int getWhich() {
		return which;
	}

	public List<ArrangeInfo> getArrangeInfoList() {
		return arrangeInfoList;
	}

	public long time(){
		return OtherUtils.getNeedTime(time);
	}

}
