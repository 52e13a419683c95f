/*
 * Pairs an AccountUser with a list of ArrangeViewDay entries, which Gson reads from the keys in
 * USER and ARRANGE_DAY_LIST; either one is null when its key is absent.
 */
package com.melvodor.app.tool.bean.part;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArrangeView{

	/**
	 * arrange view user信息
	 */
	public final static String USER = "user";
	@SerializedName(USER)
	private AccountUser user;

	/**
	 * 排班日期列表
	 */
	public final static String ARRANGE_DAY_LIST = "arrange_day_list";
	@SerializedName(ARRANGE_DAY_LIST)
	private List<ArrangeViewDay> arrangeDayList;

	public List<ArrangeViewDay> getArrangeDayList() {
		return arrangeDayList;
	}

	public void setArrangeDayList(List<ArrangeViewDay> arrangeDayList) {
		this.arrangeDayList = arrangeDayList;
	}

	public AccountUser getUser() {
		return user;
	}

	public void setUser(AccountUser user) {
		this.user = user;
	}
	
	
}
