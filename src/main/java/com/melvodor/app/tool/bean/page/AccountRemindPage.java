/*
 * Wraps reminder settings from a response: Gson reads the object under the key in REMIND into an
 * AccountRemind, or leaves remind null if that key is missing.
 */
package com.melvodor.app.tool.bean.page;

import com.google.gson.annotations.SerializedName;
import com.melvodor.app.tool.bean.PageBaseBean;
import com.melvodor.app.tool.bean.part.AccountRemind;

public class AccountRemindPage extends PageBaseBean{

	/**
	 * 账户提醒设置
	 */
	public final static String REMIND = "remind";
	@SerializedName(REMIND)
	private AccountRemind remind;

	public AccountRemind getRemind() {
		return remind;
	}

	public void setRemind(AccountRemind remind) {
		this.remind = remind;
	}

	
	
}
