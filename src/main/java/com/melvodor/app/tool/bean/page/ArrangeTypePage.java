/*
 * Wraps one ArrangeType that Gson reads from the object under ARRANGE_TYPE_INFO, the key
 * ArrangeInfo also uses for its type; arrangeTypeInfo stays null if the response omits it.
 */
package com.melvodor.app.tool.bean.page;

import com.google.gson.annotations.SerializedName;
import com.melvodor.app.tool.bean.PageBaseBean;
import com.melvodor.app.tool.bean.part.ArrangeType;

public class ArrangeTypePage extends PageBaseBean{

	/**
	 * 排班类型信息
	 */
	public final static String ARRANGE_TYPE_INFO = "arrange_type_info";
	@SerializedName(ARRANGE_TYPE_INFO)
	private ArrangeType arrangeTypeInfo;

	public ArrangeType getArrangeTypeInfo() {
		return arrangeTypeInfo;
	}

	public void setArrangeTypeInfo(ArrangeType arrangeTypeInfo) {
		this.arrangeTypeInfo = arrangeTypeInfo;
	}

	
}
