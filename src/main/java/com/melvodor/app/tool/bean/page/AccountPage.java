/*
 * Holds an account response: Gson maps the JSON key in USER to user, the same key and type
 * AccountLoginPage uses, and leaves it null when that key is absent.
 */
package com.melvodor.app.tool.bean.page;

import com.google.gson.annotations.SerializedName;
import com.melvodor.app.tool.bean.PageBaseBean;
import com.melvodor.app.tool.bean.part.AccountUser;

public class AccountPage extends PageBaseBean{

	/**
	 * 账户信息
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
