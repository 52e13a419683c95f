/*
 * Holds the arrangement types from a response as a list that Gson builds from the array under
 * ARRANGE_TYPE_LIST; the getter hands back that same list and returns null when the key is absent.
 */
package com.melvodor.app.tool.bean.page;

import com.google.gson.annotations.SerializedName;
import com.melvodor.app.tool.bean.PageBaseBean;
import com.melvodor.app.tool.bean.part.ArrangeType;

import java.util.List;

public class ArrangeTypeListPage extends PageBaseBean{

	/**
	 * 排班类型列表信息
	 */
	public final static String ARRANGE_TYPE_LIST = "arrange_type_list";
	@SerializedName(ARRANGE_TYPE_LIST)
	private List<ArrangeType> arrangeTypeList;

	public List<ArrangeType> getArrangeTypeList() {
		return arrangeTypeList;
	}

	public void setArrangeTypeList(List<ArrangeType> arrangeTypeList) {
		this.arrangeTypeList = arrangeTypeList;
	}

	
}
