/*
 * Gson base class for responses. The RESULT_ constants serve as the JSON keys for the code and
 * message, and isSuccess compares the code with the app's success constant.
 */
package com.melvodor.app.tool.bean;

import com.google.gson.annotations.SerializedName;
import com.melvodor.app.tool.common.Constants;

/**
 * 接口返回数据基类：每个返回都带有结果码和结果信息，页面数据由子类声明。
 */
public class PageBaseBean {

	/**
	 * 结果码
	 */
	public final static String RESULT_CODE = "result_code";
	/**
	 * Stays 0 when the key is absent, because Gson leaves unmatched fields at their defaults.
	 */
	@SerializedName(RESULT_CODE)
	private int resultCode;

	/**
	 * 结果信息
	 */
	public final static String RESULT_MSG = "result_msg";
	@SerializedName(RESULT_MSG)
	private String resultMsg;

	/**
	 * 结果码为Constants.REQUEST_RESULT_STATUS_SUCCESS时请求成功
	 */
	public boolean isSuccess() {
		return resultCode == Constants.REQUEST_RESULT_STATUS_SUCCESS;
	}

	public int getResultCode() {
		return resultCode;
	}

	public String getResultMsg() {
		return resultMsg;
	}

}
