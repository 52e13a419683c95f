/*
 * City pair of an int code and a name. Gson binds it to the keys in its constants, and its setters
 * also let client code build or change an instance.
 */
package com.melvodor.app.tool.bean.part;

import com.google.gson.annotations.SerializedName;

/**
 * 城市：地区编号和名称。
 */
public class CircleCity{

	/**
	 * 地区编号
	 */
	public final static String ADDRESS_CODE = "address_code";
	@SerializedName(ADDRESS_CODE)
	private int addressCode;

	/**
	 * 城市名称
	 */
	public final static String NAME = "name";
	@SerializedName(NAME)
	private String name;

	public int getAddressCode() {
		return addressCode;
	}

	/**
	 * Overwrites the parsed code; nothing checks the value.
	 */
	public void setAddressCode(int addressCode) {
		this.addressCode = addressCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
