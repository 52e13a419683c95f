/*
 * Draws a month calendar from a month-view page. deal() empties the caller's week layout, then
 * adds a weekday header for the week containing the page time. It then adds one row per week of
 * the page's year and month, and finally sets the statistics adapter. Day cells take shift names
 * and colours from the page's arrange view list. Days outside the month are greyed and get no
 * shift text.
 */
package com.melvodor.app.tool.handler;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartavo.utils.DateUtils;
import com.gartavo.utils.ViewUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.adapter.ArrangeUserStatisticsAdapter;
import com.melvodor.app.tool.bean.page.ArrangeViewMonthPage;
import com.melvodor.app.tool.bean.part.ArrangeType;
import com.melvodor.app.tool.bean.part.ArrangeView;
import com.melvodor.app.tool.bean.part.ArrangeViewDay;
import com.melvodor.app.tool.bean.part.ArrangeViewUserStatistics;
import com.melvodor.app.tool.fragment.ArrangeViewMonthFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ArrangeMonthViewResponseHandler extends MyBaseHttpResponseHandler<ArrangeViewMonthFragment, ArrangeViewMonthPage>{
	@Override
	public void deal() {
		long time = page.getTime();
		
		// The week layout is shared by header and rows, so it must be emptied before either is
		// added or a second response stacks a new calendar under the old one.
		caller.getViewWeekLayout().removeAllViews();
		initViewWeekHeader(time);
		initViewWeekRows(page.getArrangeViewList(), time);
		initStatistics();
	}

	/**
	 * An absent or empty statistics list still gets an empty adapter, so the list view drops rows
	 * left from an earlier response instead of keeping them.
	 */
	private void initStatistics() {
		List<ArrangeViewUserStatistics> statisticsList = page.getStatisticsList();
		if(statisticsList == null || statisticsList.isEmpty()){
			BaseAdapter adapter = new ArrangeUserStatisticsAdapter(new ArrayList<ArrangeViewUserStatistics>());
			caller.getStatisticsListview().setAdapter(adapter);
			return;
		}
		BaseAdapter adapter = new ArrangeUserStatisticsAdapter(statisticsList);
		caller.getStatisticsListview().setAdapter(adapter);
	}
	
	private void initViewWeekHeader(long time) {
		ViewGroup header = (ViewGroup) ViewUtils.inflateView(caller.getActivity(),R.layout.include_month_view_header);
		Date date = new Date(time);
		List<Date> dateList = DateUtils.dateToWeek(date);
		for(int i = 0; i < dateList.size(); i ++){
			// The i-th child of the header layout labels the i-th date from dateToWeek, so the
			// layout needs at least as many children as that list has dates.
			TextView nameText = ButterKnife.findById(header.getChildAt(i), R.id.id_view_month_header_name);
			Date curDate = dateList.get(i);
			String[] weekDays = caller.getResources().getStringArray(R.array.week_days);
			String name = DateUtils.getWeekOfDate(curDate, weekDays);
			nameText.setText(name);
		}	
		caller.getViewWeekLayout().addView(header);
	}
	
	private void initViewWeekRows(List<ArrangeView> arrangeViewList, long time) {
		int year = page.getYear();
		int month = page.getMonth();
		int weekCountofMonth = DateUtils.getWeekCountByMonth(year, month);
		// Day cells read only the first ArrangeView's day list; day N of the month is found at
		// index N-1. With no ArrangeView every day shows only its number.
		List<ArrangeViewDay> arrangeViewDayList = arrangeViewList.isEmpty() ? new ArrayList<ArrangeViewDay>() : arrangeViewList.iterator().next().getArrangeDayList();
		for(int i = 0; i < weekCountofMonth; i ++){
			ViewGroup row = (ViewGroup) ViewUtils.inflateView(caller.getActivity(),R.layout.include_month_view_week);
			// Row i asks DateUtils for week number i + 1 of the month, giving weeks 1 through
			// weekCountofMonth.
			List<Date> dateList = DateUtils.dateToWeek(year, month, i + 1);
			for(int j = 0; j < dateList.size(); j ++){
				View dayView = row.getChildAt(j);
				TextView numText = ButterKnife.findById(dayView, R.id.id_view_month_day_num);
				TextView workText = ButterKnife.findById(dayView, R.id.id_view_month_day_work);
				Date curDayDate = dateList.get(j);
				int curMonth = DateUtils.getMonthInYear(curDayDate);
				int curDay = DateUtils.getDayInMonth(curDayDate);
				numText.setText(String.valueOf(curDay));
				// Dates from the neighbouring month that fill the first or last week keep their
				// number but are greyed and get no shift text.
				if(curMonth != month){
					numText.setTextColor(caller.getResources().getColor(R.color.cl_gray_light));
					continue;
				}
				// Skips days past the end of the day list; with 28 entries, day 30 gives index 29
				// > 27 and is skipped, and an empty list skips every day.
				if(curDay - 1> arrangeViewDayList.size() - 1) continue;
				ArrangeViewDay arrangeViewDay = arrangeViewDayList.get(curDay - 1);
				List<ArrangeType> arrangeTypeList = arrangeViewDay.getArrangeTypeList();
				if(arrangeTypeList == null || arrangeTypeList.isEmpty()){
					continue;
				}
				// Only one or two types per day are drawn; with three or more, neither branch runs
				// and the cell shows just its number.
				if(arrangeTypeList.size() == 1){
					ArrangeType arrangeType = arrangeTypeList.get(0);
					// Color.parseColor throws IllegalArgumentException if the type's colour string
					// is not in a form it accepts, such as #RRGGBB.
					workText.setTextColor(Color.parseColor(arrangeType.getColor()));
					workText.setText(arrangeType.getName());
				} else if(arrangeTypeList.size() == 2){
					ArrangeType arrangeTypeOne = arrangeTypeList.get(0);
					ArrangeType arrangeTypeTwo = arrangeTypeList.get(1);
					String subName = arrangeTypeOne.getName() + "/" + arrangeTypeTwo.getName();
					SpannableString spanStr = new SpannableString(subName);
					// Each name takes its type's colour, leaving the slash uncoloured.
					int oneEnd = arrangeTypeOne.getName().length();
					spanStr.setSpan(new ForegroundColorSpan(Color.parseColor(arrangeTypeOne.getColor())), 0, oneEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					// With names "Day" and "Night" the text is "Day/Night": oneEnd is 3, the first
					// span covers 0–3, the slash sits at 3, and the second span runs from 4 to 9.
					spanStr.setSpan(new ForegroundColorSpan(Color.parseColor(arrangeTypeTwo.getColor())), oneEnd + 1, subName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					workText.setText(spanStr);
				}
				
			}
			caller.getViewWeekLayout().addView(row);
		}
	}


	
}
