/*
 * Groups per-type statistics under one user: Gson fills user from USER and info from the INFO
 * array of ArrangeViewStatistics, leaving either one null when its key is missing.
 */
package com.melvodor.app.tool.bean.part;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArrangeViewUserStatistics{

	/**
	 * 统计的用户
	 */
	public final static String USER = "user";
	@SerializedName(USER)
	private AccountUser user;

	/**
	 * 排班统计信息
	 */
	public final static String INFO = "info";
	@SerializedName(INFO)
	private List<ArrangeViewStatistics> info;

	public AccountUser getUser() {
		return user;
	}

	public void setUser(AccountUser user) {
		this.user = user;
	}

	public List<ArrangeViewStatistics> getInfo() {
		return info;
	}

	public void setInfo(List<ArrangeViewStatistics> info) {
		this.info = info;
	}
	
}
