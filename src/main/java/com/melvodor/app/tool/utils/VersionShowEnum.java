package com.melvodor.app.tool.utils;

/**
 * 各版本显示枚举
 */
public enum VersionShowEnum {
	/** 首页假日*/
	view_home_holiday,
	/**排班日历滑动*/
	view_arrange_swipe,
	/**排班日历点击*/
	view_arrange_name,
	/**排班日历双拖*/
	view_arrange_drag
}
