/*
 * Wraps one CircleInfo that Gson reads from the object under CIRCLE_INFO; when the response lacks
 * that key, getCircleInfo returns null.
 */
package com.melvodor.app.tool.bean.page;

import com.google.gson.annotations.SerializedName;
import com.melvodor.app.tool.bean.PageBaseBean;
import com.melvodor.app.tool.bean.part.CircleInfo;

public class CircleInfoPage extends PageBaseBean{

	/**
	 * 圈子信息
	 */
	public final static String CIRCLE_INFO = "circle_info";
	@SerializedName(CIRCLE_INFO)
	private CircleInfo circleInfo;

	public CircleInfo getCircleInfo() {
		return circleInfo;
	}

	public void setCircleInfo(CircleInfo circleInfo) {
		this.circleInfo = circleInfo;
	}

	
}
