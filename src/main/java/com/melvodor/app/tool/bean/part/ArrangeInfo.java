/*
 * Describes one arrangement as Gson reads it: an id, a name, the requesting, target and verifying
 * users, an ArrangeType and a raw time value. time() passes that raw value through
 * OtherUtils.getNeedTime, so callers choose between the stored number from getTime and its
 * converted form.
 */
package com.melvodor.app.tool.bean.part;

import com.google.gson.annotations.SerializedName;
import com.melvodor.app.tool.utils.OtherUtils;

public class ArrangeInfo{

	/**
	 * 排班编号
	 */
	public final static String ARRANGE_INFO_ID = "arrange_info_id";
	@SerializedName(ARRANGE_INFO_ID)
	private int id;

	/**
	 * 排班名称
	 */
	public final static String NAME = "name";
	@SerializedName(NAME)
	private String name;

	/**
	 * 排班发起用户
	 */
	public final static String FROM_USER = "from_user";
	@SerializedName(FROM_USER)
	private AccountUser fromUser;

	/**
	 * 排班目标用户
	 */
	public final static String TO_USER = "to_user";
	@SerializedName(TO_USER)
	private AccountUser toUser;

	/**
	 * 排班类型
	 */
	public final static String ARRANGE_TYPE_INFO = "arrange_type_info";
	/**
	 * The field is spelled arrangeTypeinfo with a lower-case i, and its accessors follow that
	 * spelling, unlike getArrangeTypeInfo in ArrangeTypePage.
	 */
	@SerializedName(ARRANGE_TYPE_INFO)
	private ArrangeType arrangeTypeinfo;

	/**
	 * 排班时间
	 */
	public final static String TIME = "time";
	/**
	 * time is a long that is 0 when its key is missing, and that 0 still goes through getNeedTime
	 * in time().
	 */
	@SerializedName(TIME)
	private long time;

	/**
	 * 审核者信息
	 */
	public final static String VERIFIER = "verifier";
	@SerializedName(VERIFIER)
	private AccountUser verifier;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public AccountUser getFromUser() {
		return fromUser;
	}

	public void setFromUser(AccountUser fromUser) {
		this.fromUser = fromUser;
	}

	public AccountUser getToUser() {
		return toUser;
	}

	public void setToUser(AccountUser toUser) {
		this.toUser = toUser;
	}

	public AccountUser getVerifier() {
		return verifier;
	}

	public void setVerifier(AccountUser verifier) {
		this.verifier = verifier;
	}

	public ArrangeType getArrangeTypeinfo() {
		return arrangeTypeinfo;
	}

	public void setArrangeTypeinfo(ArrangeType arrangeTypeinfo) {
		this.arrangeTypeinfo = arrangeTypeinfo;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
	
	/**
	 * Unlike getTime, this applies OtherUtils.getNeedTime to the stored value on each call and
	 * never changes the field.
	 */
	public long time(){
		return OtherUtils.getNeedTime(time);
	}
	
}
