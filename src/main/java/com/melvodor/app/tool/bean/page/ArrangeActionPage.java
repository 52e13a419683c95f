/*
 * Carries one ArrangeInfo from a response: Gson fills arrangeInfo from the JSON object under
 * ARRANGE_INFO, and the getter returns null when the response lacks that key.
 */
package com.melvodor.app.tool.bean.page;

import com.google.gson.annotations.SerializedName;
import com.melvodor.app.tool.bean.PageBaseBean;
import com.melvodor.app.tool.bean.part.ArrangeInfo;

public class ArrangeActionPage extends PageBaseBean{

	/**
	 * 排班提交返回数据
	 */
	public final static String ARRANGE_INFO = "arrange_info";
	@SerializedName(ARRANGE_INFO)
	private ArrangeInfo arrangeInfo;

	
	public ArrangeInfo getArrangeInfo() {
		return arrangeInfo;
	}

	public void setArrangeInfo(ArrangeInfo arrangeInfo) {
		this.arrangeInfo = arrangeInfo;
	}
	
	
	
}
