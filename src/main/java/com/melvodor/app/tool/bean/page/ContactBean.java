/*
 * Plain mutable holder for one address-book contact, filled through its setters and read through
 * its getters. Because it is Serializable it can be put into a Bundle as it is.
 */
package com.melvodor.app.tool.bean.page;

import java.io.Serializable;

/**
 * 通讯录联系人：姓名、电话和姓名拼音(用于搜索)。只在客户端使用，经Bundle在页面之间传递。
 */
public class ContactBean implements Serializable{

	/**
	 * Pins the serialized form's version, so a copy written by this class reads back without a
	 * version mismatch.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 联系人姓名
	 */
	private String realName;

	/**
	 * 电话号码
	 */
	private String phone;

	/**
	 * 姓名拼音
	 */
	private String spellName;

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSpellName() {
		return spellName;
	}

	public void setSpellName(String spellName) {
		this.spellName = spellName;
	}

}
