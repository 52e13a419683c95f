/*
 * Gson response bean that extends PageBaseBean with the month's time, year, 1-based month, daily
 * arrangement list and per-member statistics. Each field is mapped by the key constant declared
 * beside it, and the result code and message come from the base class.
 */
package com.melvodor.app.tool.bean.page;

import com.google.gson.annotations.SerializedName;
import com.melvodor.app.tool.bean.PageBaseBean;
import com.melvodor.app.tool.bean.part.ArrangeView;
import com.melvodor.app.tool.bean.part.ArrangeViewUserStatistics;

import java.util.List;

/**
 * 月排班视图：年月、当前用户的每日排班，以及每个成员的班次统计。
 */
public class ArrangeViewMonthPage extends PageBaseBean{

	/**
	 * 本月时间
	 */
	public final static String TIME = "time";
	@SerializedName(TIME)
	private long time;

	/**
	 * 年份
	 */
	public final static String YEAR = "year";
	@SerializedName(YEAR)
	private int year;

	/**
	 * 月份(1-12)
	 */
	public final static String MONTH = "month";
	@SerializedName(MONTH)
	private int month;

	/**
	 * 排班列表，按日排列
	 */
	public final static String ARRANGE_VIEW_LIST = "arrange_view_list";
	/**
	 * Left null, not empty, when the response lacks this key.
	 */
	@SerializedName(ARRANGE_VIEW_LIST)
	private List<ArrangeView> arrangeViewList;

	/**
	 * 成员班次统计
	 */
	public final static String STATISTICS_LIST = "statistics_list";
	/**
	 * Likewise null when the key is absent from the response.
	 */
	@SerializedName(STATISTICS_LIST)
	private List<ArrangeViewUserStatistics> statisticsList;

	public long getTime() {
		return time;
	}

	public int getYear() {
		return year;
	}

	public int getMonth() {
		return month;
	}

	public List<ArrangeView> getArrangeViewList() {
		return arrangeViewList;
	}

	public List<ArrangeViewUserStatistics> getStatisticsList() {
		return statisticsList;
	}

}
