/*
 * Models a login response parsed with Gson, where the JSON key held in USER fills the user field;
 * a missing key leaves it null.
 */
package com.melvodor.app.tool.bean.page;

import com.google.gson.annotations.SerializedName;
import com.melvodor.app.tool.bean.PageBaseBean;
import com.melvodor.app.tool.bean.part.AccountUser;

public class AccountLoginPage extends PageBaseBean{

	/**
	 * 用户信息
	 */
	public final static String USER = "user";
	@SerializedName(USER)
	private AccountUser user;
	
	public AccountUser getUser() {
		return user;
	}

	public void setUser(AccountUser user) {
		this.user = user;
	}
	
}
