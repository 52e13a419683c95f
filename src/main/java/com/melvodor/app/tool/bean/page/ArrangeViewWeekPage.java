/*
 * Holds one week's schedule parsed by Gson from the server's JSON. Each private field is bound to
 * the JSON key kept in the public constant just above it, and the getters return what was parsed.
 * A key missing from the JSON leaves its list or string null and the time 0.
 */
package com.melvodor.app.tool.bean.page;

import com.google.gson.annotations.SerializedName;
import com.melvodor.app.tool.bean.PageBaseBean;
import com.melvodor.app.tool.bean.part.ArrangeType;
import com.melvodor.app.tool.bean.part.ArrangeView;
import com.melvodor.app.tool.utils.OtherUtils;

import java.util.List;

/**
 * 周排班视图：本周时间、备注、圈子的排班类型，以及每个成员一行的排班。
 */
public class ArrangeViewWeekPage extends PageBaseBean{

	/**
	 * 本周时间
	 */
	public final static String TIME = "time";
	/**
	 * Raw value as sent by the server; time() returns the converted form.
	 */
	@SerializedName(TIME)
	private long time;

	/**
	 * 本周备注
	 */
	public final static String REMARK = "remark";
	@SerializedName(REMARK)
	private String remark;

	/**
	 * 圈子的排班类型列表
	 */
	public final static String ARRANGE_TYPE_LIST = "arrange_type_list";
	@SerializedName(ARRANGE_TYPE_LIST)
	private List<ArrangeType> arrangeTypeList;

	/**
	 * 成员排班列表
	 */
	public final static String ARRANGE_VIEW_LIST = "arrange_view_list";
	@SerializedName(ARRANGE_VIEW_LIST)
	private List<ArrangeView> arrangeViewList;

	public String getRemark() {
		return remark;
	}

	public List<ArrangeType> getArrangeTypeList() {
		return arrangeTypeList;
	}

	public List<ArrangeView> getArrangeViewList() {
		return arrangeViewList;
	}

	/**
	 * Converts the raw value through OtherUtils.getNeedTime on every call and leaves the stored
	 * field as parsed.
	 */
	public long time(){
		return OtherUtils.getNeedTime(time);
	}

}
