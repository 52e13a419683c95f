/*
 * Wraps an Activity passed to newInstance, with NAME as a fixed string label; it defines no other
 * members.
 */
package com.melvodor.app.tool.common;

import android.app.Activity;

/**
 * js交互接口
 */
public class JavaScript {

	public static final String NAME = "melvodor";
	
	private Activity act;
	
	private JavaScript(Activity act) {
		this.act = act;
	}
	
	public static JavaScript newInstance(Activity act) {
		return new JavaScript(act);
	}
	
}
