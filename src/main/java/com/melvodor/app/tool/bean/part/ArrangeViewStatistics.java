/*
 * Holds an ArrangeType and an int count, which Gson reads from arrange_type_info and count;
 * ArrangeViewUserStatistics groups a list of these under a user, and count defaults to 0.
 */
package com.melvodor.app.tool.bean.part;

import com.google.gson.annotations.SerializedName;

public class ArrangeViewStatistics{

	/**
	 * 排班类型信息
	 */
	public final static String ARRANGE_TYPE = "arrange_type_info";
	@SerializedName(ARRANGE_TYPE)
	private ArrangeType arrangeType;

	/**
	 * 排班数量
	 */
	public final static String COUNT = "count";
	@SerializedName(COUNT)
	private int count;

	public ArrangeType getArrangeType() {
		return arrangeType;
	}

	public void setArrangeType(ArrangeType arrangeType) {
		this.arrangeType = arrangeType;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
	
}
