/*
 * Represents a user account as Gson reads it, plus three derived views: a masked phone number, the
 * name of the numeric user type, and a default circle id taken from the circle list. Missing keys
 * leave the ints at 0 and the strings and the list null.
 */
package com.melvodor.app.tool.bean.part;

import com.google.gson.annotations.SerializedName;
import com.gartavo.utils.StringUtils;
import com.melvodor.app.tool.common.Constants;

import java.util.List;

public class AccountUser{

	/**
	 * 账户uid
	 */
	public final static String UID = "uid";
	@SerializedName(UID)
	private String uid;

	/**
	 * 用户手机电话
	 */
	public final static String TEL = "tel";
	@SerializedName(TEL)
	private String tel;

	/**
	 * 用户头像
	 */
	public final static String PORTRAIT = "portrait";
	@SerializedName(PORTRAIT)
	private String portrait;

	/**
	 * 账户昵称
	 */
	public final static String USER_NAME = "user_name";
	@SerializedName(USER_NAME)
	private String userName;
	
	/**
	 * 用户类型
	 */
	public final static String USER_TYPE = "user_type";
	@SerializedName(USER_TYPE)
	private int userType;
	
	/**
	 * 圈子id
	 */
	public final static String CIRCLES = "circles";
	@SerializedName(CIRCLES)
	private List<Integer> circleList;
	
	/**
	 * 账户是否绑定了微信
	 */
	public final static String BIND_WECHAT = "bind_wechat";
	@SerializedName(BIND_WECHAT)
	private int bindWechat;
	
	/**
	 * 账户是否绑定了电话
	 */
	public final static String BIND_PHONE = "bind_phone";
	@SerializedName(BIND_PHONE)
	private int bindPhone;
	
	/**
	 * 账户职务
	 */
	public final static String POSITION = "position";
	@SerializedName(POSITION)
	private int position;

	/**
	 * 账户离职状态
	 */
	public final static String LEAVE = "leave";
	/**
	 * This leave is a String, while HolidayLeave reads a key of the same name into an int.
	 */
	@SerializedName(LEAVE)
	private String leave;
	
	
	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getTel() {
		return tel;
	}
	
	/**
	 * Masks only non-blank 11-character values, keeping the first three and last four characters
	 * with four asterisks between them: 13812345678 becomes 138****5678. Values of any other
	 * length, and blank or null values, come back unchanged.
	 */
	public String telSecurity(){
		//加密显示
		if(StringUtils.isNotBlank(tel) && tel.length() == 11){
			return new StringBuilder(tel.substring(0, 3)).append("****").append(tel.substring(7)).toString();
		}
		
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}
	
	public List<Integer> getCircleList() {
		return circleList;
	}

	public void setCircleList(List<Integer> circleList) {
		this.circleList = circleList;
	}

	public int getBindWechat() {
		return bindWechat;
	}

	public void setBindWechat(int bindWechat) {
		this.bindWechat = bindWechat;
	}

	public int getBindPhone() {
		return bindPhone;
	}

	public void setBindPhone(int bindPhone) {
		this.bindPhone = bindPhone;
	}
	
	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getLeave() {
		return leave;
	}

	public void setLeave(String leave) {
		this.leave = leave;
	}

	/**
	 * 获取用户类型
	 */
	public String userType(){
		// Resolves the int code through Constants.UserType.getType and returns that entry's name;
		// if getType yields null for the code, getName throws.
		Constants.UserType type = Constants.UserType.getType(this.userType);
		return type.getName();
	}
	
	/**
	 * 获取默认选择的圈子id
	 */
	public int circleId(){
		
		// Takes the first id in list order, so circles [7, 3] gives 7; a null or empty list gives
		// 0, the same value a real first id of 0 would return.
		if(circleList != null 
				&& !circleList.isEmpty()){

			//获取第一个圈子
			return circleList.iterator().next();
		}
			
		return 0;
	}
	
}
