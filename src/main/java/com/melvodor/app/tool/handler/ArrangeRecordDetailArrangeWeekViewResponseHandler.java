/*
 * Draws a week grid for the record-detail fragment from a week-view page. A header names each day
 * of the week containing the page time, with its MM-dd date. Then one row per ArrangeView puts the
 * user's name in the first cell and that user's shift types in the following cells. The header
 * layout is cleared before its new header goes in, while rows are appended to the week layout
 * without clearing it.
 */
package com.melvodor.app.tool.handler;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartavo.utils.DateUtils;
import com.gartavo.utils.ViewUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.bean.page.ArrangeViewWeekPage;
import com.melvodor.app.tool.bean.part.AccountUser;
import com.melvodor.app.tool.bean.part.ArrangeType;
import com.melvodor.app.tool.bean.part.ArrangeView;
import com.melvodor.app.tool.bean.part.ArrangeViewDay;
import com.melvodor.app.tool.fragment.ArrangeRecordDetailArrangeFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ArrangeRecordDetailArrangeWeekViewResponseHandler extends MyBaseHttpResponseHandler<ArrangeRecordDetailArrangeFragment, ArrangeViewWeekPage>{
	
	@Override
	public void deal() {
		long time = page.time();
		initViewWeekHeader(time);
		initViewWeekRows(page.getArrangeViewList());
	}


	private void initViewWeekHeader(long time) {
		ViewGroup header = (ViewGroup) ViewUtils.inflateView(caller.getActivity(),R.layout.include_week_view_header);
		Date date = new Date(time);
		List<Date> dateList = DateUtils.dateToWeek(date);
		for(int i = 0; i < dateList.size(); i ++){
			// Child 0 of the header sits above the name column, so date i goes into child i + 1.
			View curDayView = header.getChildAt(i + 1);
			TextView nameText = ButterKnife.findById(curDayView, R.id.id_view_week_header_name);
			TextView dateText = ButterKnife.findById(curDayView, R.id.id_view_week_header_date);
			Date curDate = dateList.get(i);
			String[] weekDays = caller.getResources().getStringArray(R.array.week_days);
			String name = DateUtils.getWeekOfDate(curDate, weekDays);
			SimpleDateFormat dayFormat = new SimpleDateFormat("MM-dd");
			String dateStr = dayFormat.format(curDate);
			nameText.setText(name);
			dateText.setText(dateStr);
		}
		caller.getViewWeekHeaderLayout().removeAllViews();
		caller.getViewWeekHeaderLayout().addView(header);
	}
	
	private void initViewWeekRows(List<ArrangeView> arrangeViewList) {
		for (ArrangeView arrangeView : arrangeViewList) {
			AccountUser user = arrangeView.getUser();
			
			List<ArrangeViewDay> arrangeViewDayList = arrangeView.getArrangeDayList();
			ViewGroup row = (ViewGroup) ViewUtils.inflateView(caller.getActivity(), R.layout.include_week_view);
			// The row is attached before its cells are filled; the same view objects are edited
			// afterwards, so the filled text still shows.
			caller.getViewWeekLayout().addView(row);
			// Cells are walked by the row's child count, not the day list, so the day list needs
			// at least childCount - 1 entries or get(i-1) throws IndexOutOfBoundsException.
			for(int i = 0; i < row.getChildCount(); i ++){
				View rowItem = row.getChildAt(i);
				if(i == 0){
					TextView rowItemText = ButterKnife.findById(rowItem, R.id.id_view_week_row_item_text);
					rowItemText.setText(user.getUserName());
				} else {
					// Cell i shows day i - 1 of the user's list; for example, the third cell shows
					// the second day.
					ArrangeViewDay arrangeViewDay = arrangeViewDayList.get(i-1);
					List<ArrangeType> arrangeTypeList = arrangeViewDay.getArrangeTypeList();
					View rowItemText = ButterKnife.findById(rowItem, R.id.id_view_week_row_item_text);
					// A day with no types leaves its cell as inflated.
					if(arrangeTypeList == null || arrangeTypeList.isEmpty()){
						continue;
					}
					List<String> names = new ArrayList<String>(2);
					List<String> colors = new ArrayList<String>(2);
					for(int j = 0; j < arrangeTypeList.size(); j ++){
						ArrangeType arrangeType = arrangeTypeList.get(j);
						names.add(arrangeType.getName());
						colors.add(arrangeType.getColor());
					}
					// The found view is cast to a layout whose first child holds the first type
					// and second child the second; the second child is set VISIBLE only when there
					// are two types.
					ViewGroup rowItemTextLayout = (ViewGroup) rowItemText;
					// Days with three or more types have all names and colours collected, but
					// neither branch draws them.
					if(arrangeTypeList.size() == 1){
						TextView text = (TextView) rowItemTextLayout.getChildAt(0);
						text.setTextColor(Color.parseColor(colors.get(0)));
						text.setText(names.get(0));
					} else if(arrangeTypeList.size() == 2){
						TextView textOne = (TextView) rowItemTextLayout.getChildAt(0);
						TextView textTwo = (TextView) rowItemTextLayout.getChildAt(1);
						textTwo.setVisibility(View.VISIBLE);
						textOne.setTextColor(Color.parseColor(colors.get(0)));
						textOne.setText(names.get(0));
						textTwo.setTextColor(Color.parseColor(colors.get(1)));
						textTwo.setText(names.get(1));
					}
				}
			}

		}
	}
	



}
