/*
 * Holds a response in which Gson fills a user count and lists of users, ArrangeInfo and
 * ArrangeRecord items; each list is null and the count 0 when its key is missing. getUser is the
 * exception: it ignores the response and asks AccessTokenKeeper, built from the MyApp instance,
 * for the stored user.
 */
package com.melvodor.app.tool.bean.page;

import com.google.gson.annotations.SerializedName;
import com.melvodor.app.tool.bean.PageBaseBean;
import com.melvodor.app.tool.bean.part.AccountUser;
import com.melvodor.app.tool.bean.part.ArrangeInfo;
import com.melvodor.app.tool.bean.part.ArrangeRecord;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.common.MyApp;

import java.util.List;

public class HomePage extends PageBaseBean{

	/**
	 * 主页
	 */
	public final static String USER_COUNT = "user_count";
	/**
	 * userCount comes straight from the JSON and is not computed from the size of userList, so the
	 * two can differ.
	 */
	@SerializedName(USER_COUNT)
	private int userCount;
	
	public final static String USER_LIST = "user_list";
	@SerializedName(USER_LIST)
	private List<AccountUser> userList;
	
	public final static String ARRANGE_INFO_LIST = "arrange_info_list";
	@SerializedName(ARRANGE_INFO_LIST)
	private List<ArrangeInfo> arrangeInfoList;
	
	public final static String ARRANGE_RECORD_INFO_LIST = "arrange_record_info_list";
	@SerializedName(ARRANGE_RECORD_INFO_LIST)
	private List<ArrangeRecord> arrangeRecordInfoList;

	
	public List<AccountUser> getUserList() {
		return userList;
	}

	public void setUserList(List<AccountUser> userList) {
		this.userList = userList;
	}

	public List<ArrangeInfo> getArrangeInfoList() {
		return arrangeInfoList;
	}

	public void setArrangeInfoList(List<ArrangeInfo> arrangeInfoList) {
		this.arrangeInfoList = arrangeInfoList;
	}

	public List<ArrangeRecord> getArrangeRecordInfoList() {
		return arrangeRecordInfoList;
	}

	public void setArrangeRecordInfoList(
			List<ArrangeRecord> arrangeRecordInfoList) {
		this.arrangeRecordInfoList = arrangeRecordInfoList;
	}

	public int getUserCount() {
		return userCount;
	}

	public void setUserCount(int userCount) {
		this.userCount = userCount;
	}
	
	/**
	 * Reads the token keeper on every call, keeps nothing in this object, and returns null
	 * whenever isLogin is false, so callers must check for null.
	 */
	public AccountUser getUser(){
		AccessTokenKeeper tokenKeeper = AccessTokenKeeper
				.readAccessToken(MyApp.getInstance());
		if(tokenKeeper.isLogin()){
			return tokenKeeper.getUser();
		}
		
		return null;
	}

}
