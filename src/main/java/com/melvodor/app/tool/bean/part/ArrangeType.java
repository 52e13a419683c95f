package com.melvodor.app.tool.bean.part;

import com.google.gson.annotations.SerializedName;
import com.melvodor.app.tool.utils.OtherUtils;

/**
 * 排班类型：名称、颜色、图标与上下班时间。
 */
public class ArrangeType{

	/**
	 * 排班类型编号
	 */
	public final static String ARRANGE_TYPE_ID = "arrange_type_id";
	@SerializedName(ARRANGE_TYPE_ID)
	private int id;

	/**
	 * 排班类型名称
	 */
	public final static String NAME = "name";
	@SerializedName(NAME)
	private String name;

	/**
	 * 类型：1 工作，2 休息，3 休假
	 */
	public final static String TYPE = "type";
	@SerializedName(TYPE)
	private int type;

	/**
	 * 上班时间
	 */
	public final static String START = "start";
	/**
	 * Raw value as sent by the server; start() returns the converted form.
	 */
	@SerializedName(START)
	private long start;

	/**
	 * 下班时间
	 */
	public final static String END = "end";
	@SerializedName(END)
	private long end;

	/**
	 * 时长(小时)
	 */
	public final static String HOUR = "hour";
	@SerializedName(HOUR)
	private int hour;

	/**
	 * 颜色
	 */
	public final static String COLOR = "color";
	@SerializedName(COLOR)
	private String color;

	/**
	 * 图标
	 */
	public final static String ICON = "icon";
	@SerializedName(ICON)
	private String icon;

	/**
	 * 时长描述
	 */
	public final static String DURATION = "duration";
	@SerializedName(DURATION)
	private String duration;

	/**
	 * 备注
	 */
	public final static String REMARK = "remark";
	@SerializedName(REMARK)
	private String remark;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public long getStart() {
		return start;
	}

	public long getEnd() {
		return end;
	}

	public int getHour() {
		return hour;
	}

	public String getColor() {
		return color;
	}

	public String getIcon() {
		return icon;
	}

	public String getDuration() {
		return duration;
	}

	public String getRemark() {
		return remark;
	}

	/**
	 * Passes the raw start through OtherUtils.getNeedTime; getStart() still returns the
	 * unconverted value.
	 */
	public long start(){
		return OtherUtils.getNeedTime(start);
	}

}
