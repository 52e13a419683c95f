/*
 * Carries a department list: Gson builds departmentList from the array under DEPARTMENT_LIST in
 * the response's order, and leaves it null, rather than empty, when the key is missing.
 */
package com.melvodor.app.tool.bean.page;

import com.google.gson.annotations.SerializedName;
import com.melvodor.app.tool.bean.PageBaseBean;
import com.melvodor.app.tool.bean.part.CircleDepartment;

import java.util.List;

public class CircleDepartmentPage extends PageBaseBean{

	/**
	 * 圈子科室信息
	 */
	public final static String DEPARTMENT_LIST = "department_list";
	@SerializedName(DEPARTMENT_LIST)
	private List<CircleDepartment> departmentList;

	public List<CircleDepartment> getDepartmentList() {
		return departmentList;
	}

	public void setDepartmentList(List<CircleDepartment> departmentList) {
		this.departmentList = departmentList;
	}


	
}
