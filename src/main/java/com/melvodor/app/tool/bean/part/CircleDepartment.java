/*
 * Department pair of an int id and a name. Gson binds it to the keys in its constants, and setters
 * let client code build or change it.
 */
package com.melvodor.app.tool.bean.part;

import com.google.gson.annotations.SerializedName;

/**
 * 科室：编号和名称。
 */
public class CircleDepartment{

	/**
	 * 科室编号
	 */
	public final static String DEPARTMENT_ID = "department_id";
	@SerializedName(DEPARTMENT_ID)
	private int departmentId;

	/**
	 * 科室名称
	 */
	public final static String NAME = "name";
	@SerializedName(NAME)
	private String name;

	public int getDepartmentId() {
		return departmentId;
	}

	/**
	 * Overwrites the parsed id; nothing checks the value.
	 */
	public void setDepartmentId(int departmentId) {
		this.departmentId = departmentId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
