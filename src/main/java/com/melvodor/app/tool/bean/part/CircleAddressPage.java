/*
 * Extends PageBaseBean although it sits in the part package; Gson parses the array under city_list
 * into CircleProvice entries, each of which carries its own cities.
 */
package com.melvodor.app.tool.bean.part;

import com.google.gson.annotations.SerializedName;
import com.melvodor.app.tool.bean.PageBaseBean;

import java.util.List;

public class CircleAddressPage extends PageBaseBean{


	/**
	 * 地区信息
	 */
	public final static String CITY_LIST = "city_list";
	@SerializedName(CITY_LIST)
	private List<CircleProvice> addressList;

	public List<CircleProvice> getAddressList() {
		return addressList;
	}

	public void setAddressList(List<CircleProvice> addressList) {
		this.addressList = addressList;
	}

	
}
