/*
 * One schedule record as Gson parses it from the server's JSON, with every field bound to the key
 * in the constant above it. The record's own schedules come as a nested list of ArrangeInfo.
 * ArrangeRecordDetail extends this class, so its subclasses share these fields.
 */
package com.melvodor.app.tool.bean.part;

import com.google.gson.annotations.SerializedName;
import com.melvodor.app.tool.utils.OtherUtils;

import java.util.List;

/**
 * 排班记录：一次排班、换班或替班申请及其包含的排班。
 */
public class ArrangeRecord{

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
	 * 记录描述
	 */
	public final static String DESC = "desc";
	@SerializedName(DESC)
	private String desc;

	/**
	 * 记录类型，见Constants.ArrangeRecordType
	 */
	public final static String TYPE = "type";
	/**
	 * Kept as the raw int from the JSON and not checked here, so a value outside the listed types
	 * passes through unchanged.
	 */
	@SerializedName(TYPE)
	private int type;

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
	 * 记录包含的排班
	 */
	public final static String ARRANGE_INFO_LIST = "arrange_info_list";
	/**
	 * Null when the key is absent, so callers cannot assume an empty list.
	 */
	@SerializedName(ARRANGE_INFO_LIST)
	private List<ArrangeInfo> arrangeInfoList;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}

	public int getType() {
		return type;
	}

	public List<ArrangeInfo> getArrangeInfoList() {
		return arrangeInfoList;
	}

	/**
	 * Returns the converted time, recomputed on each call. No getter exposes the raw field.
	 */
	public long time(){
		return OtherUtils.getNeedTime(time);
	}

}
