/*
 * Carries a hospital list that Gson fills from the array under HOSPITAL_LIST in response order;
 * callers should check getHospitalList for null, since an absent key leaves the field unset.
 */
package com.melvodor.app.tool.bean.page;

import com.google.gson.annotations.SerializedName;
import com.melvodor.app.tool.bean.PageBaseBean;
import com.melvodor.app.tool.bean.part.CircleHospital;

import java.util.List;

public class CircleHospitalPage extends PageBaseBean{

	/**
	 * 圈子中医院信息
	 */
	public final static String HOSPITAL_LIST = "hospital_list";
	@SerializedName(HOSPITAL_LIST)
	private List<CircleHospital> hospitalList;

	public List<CircleHospital> getHospitalList() {
		return hospitalList;
	}

	public void setHospitalList(List<CircleHospital> hospitalList) {
		this.hospitalList = hospitalList;
	}


	
}
