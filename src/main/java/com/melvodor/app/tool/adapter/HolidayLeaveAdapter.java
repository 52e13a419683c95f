/*
 * List adapter for HolidayLeave rows, showing the portrait through ImageUtils.load and the user
 * name and leave time as text. Rows are reused through a ViewHolder kept in the view tag.
 */
package com.melvodor.app.tool.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartavo.utils.ViewUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.bean.part.HolidayLeave;
import com.melvodor.app.tool.common.MyApp;
import com.melvodor.app.tool.utils.ImageUtils;

import java.util.List;

/**
 * 假期余量设置：每个成员的头像、姓名和剩余假期
 */
public class HolidayLeaveAdapter extends BaseAdapter {

	/**
	 * Held by reference, and its size and items are read from it on every getCount and getView.
	 */
	private List<HolidayLeave> list;

	public HolidayLeaveAdapter(List<HolidayLeave> list) {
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
		if (view != null && view.getTag() != null) {
			holder = (ViewHolder) view.getTag();
		} else {
			view = ViewUtils.inflateView(MyApp.getInstance(),
					R.layout.list_item_holiday_leave);
			holder = new ViewHolder(view);
			view.setTag(holder);
		}

		HolidayLeave leave = list.get(i);
		// Runs on every bind, so a recycled row's image view is asked to load the current member's
		// portrait.
		ImageUtils.load(holder.portrait, leave.getPortrait());
		holder.name.setText(leave.getUserName());
		holder.time.setText(leave.getLeaveTime());
		return view;
	}

	protected class ViewHolder {
		ImageView portrait;
		TextView name;
		TextView time;

		/**
		 * One lookup per inflated row, and later binds reuse these references.
		 */
		public ViewHolder(View view) {
			portrait = (ImageView) view.findViewById(R.id.id_holiday_leave_portrait);
			name = (TextView) view.findViewById(R.id.id_holiday_leave_name);
			time = (TextView) view.findViewById(R.id.id_holiday_leave_time);
		}
	}
}
