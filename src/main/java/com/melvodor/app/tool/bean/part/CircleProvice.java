/*
 * One province entry in the CircleAddressPage list: an int code, a name and a nested CircleCity
 * list, which Gson reads from the keys provice, provice_name and city.
 */
package com.melvodor.app.tool.bean.part;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CircleProvice{

	/**
	 * 圈子省编号
	 */
	public final static String PROVICE = "provice";
	@SerializedName(PROVICE)
	private int provice;

	/**
	 * 圈子省名称
	 */
	public final static String PROVICE_NAME = "provice_name";
	@SerializedName(PROVICE_NAME)
	private String proviceName;

	/**
	 * 城市列表
	 */
	public final static String CITY = "city";
	/**
	 * The key is the singular city even though it holds an array; cityList is null when the key is
	 * absent.
	 */
	@SerializedName(CITY)
	private List<CircleCity> cityList;

	public int getProvice() {
		return provice;
	}

	public void setProvice(int provice) {
		this.provice = provice;
	}

	public String getProviceName() {
		return proviceName;
	}

	public void setProviceName(String proviceName) {
		this.proviceName = proviceName;
	}

	public List<CircleCity> getCityList() {
		return cityList;
	}

	public void setCityList(List<CircleCity> cityList) {
		this.cityList = cityList;
	}


}
