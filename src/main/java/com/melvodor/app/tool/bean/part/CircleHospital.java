/*
 * Hospital pair of an int id and a name. Gson binds it to the keys in its constants, and setters
 * let client code build or change it.
 */
package com.melvodor.app.tool.bean.part;

import com.google.gson.annotations.SerializedName;

/**
 * 医院：编号和名称。
 */
public class CircleHospital{

	/**
	 * 医院编号
	 */
	public final static String HOSPITAL_ID = "hospital_id";
	@SerializedName(HOSPITAL_ID)
	private int hospitalId;

	/**
	 * 医院名称
	 */
	public final static String NAME = "name";
	@SerializedName(NAME)
	private String name;

	public int getHospitalId() {
		return hospitalId;
	}

	/**
	 * Overwrites the parsed id; nothing checks the value.
	 */
	public void setHospitalId(int hospitalId) {
		this.hospitalId = hospitalId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
