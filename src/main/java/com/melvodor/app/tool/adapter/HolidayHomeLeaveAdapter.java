/*
 * List adapter that binds each HolidayHomeLeave's user name, leave day and leave time to three
 * text views. Rows are reused through a ViewHolder stored in the view tag.
 */
package com.melvodor.app.tool.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartavo.utils.ViewUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.bean.part.HolidayHomeLeave;
import com.melvodor.app.tool.common.MyApp;

import java.util.List;

/**
 * 假期首页的请假记录：请假人、日期和时长
 */
public class HolidayHomeLeaveAdapter extends BaseAdapter {

	/**
	 * The list is kept by reference, and changes to it show after notifyDataSetChanged.
	 */
	private List<HolidayHomeLeave> list;

	public HolidayHomeLeaveAdapter(List<HolidayHomeLeave> list) {
		super();
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		final ViewHolder holder;
		// Untagged recycled views are not reused, and a new row is inflated and tagged instead.
		if (view != null && view.getTag() != null) {
			holder = (ViewHolder) view.getTag();
		} else {
			view = ViewUtils.inflateView(MyApp.getInstance(),
					R.layout.list_item_holiday_home_leave);
			holder = new ViewHolder(view);
			view.setTag(holder);
		}

		HolidayHomeLeave leave = list.get(i);
		holder.name.setText(leave.getUserName());
		holder.day.setText(leave.getLeaveDay());
		holder.time.setText(leave.getLeaveTime());
		return view;
	}

	protected class ViewHolder {
		TextView name;
		TextView day;
		TextView time;

		/**
		 * Looks up the three text views once per inflated row, so rebinding skips findViewById.
		 */
		public ViewHolder(View view) {
			name = (TextView) view.findViewById(R.id.id_holiday_home_leave_name);
			day = (TextView) view.findViewById(R.id.id_holiday_home_leave_day);
			time = (TextView) view.findViewById(R.id.id_holiday_home_leave_time);
		}
	}
}
