/*
 * Wraps one day's list of ArrangeType entries under its JSON key; the list is null when the key is
 * absent.
 */
package com.melvodor.app.tool.bean.part;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 一天的排班：当天的排班类型列表。
 */
public class ArrangeViewDay{

	/**
	 * 当天排班类型列表
	 */
	public final static String ARRANGE_TYPE_LIST = "arrange_type_list";
	@SerializedName(ARRANGE_TYPE_LIST)
	private List<ArrangeType> arrangeTypeList;

	public List<ArrangeType> getArrangeTypeList() {
		return arrangeTypeList;
	}

}
