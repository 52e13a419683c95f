/*
 * Shows arrangement types as rows, each with a colored background, icon, name, duration text and a
 * selection mark. getView fills each reused or new row from an ArrangeType. check records a
 * position in selectList and refreshes the list. getCheck hands out that same list, so callers
 * read and can change the selection directly. Selection is kept by position, not by item, so it
 * follows positions if the list changes.
 */
package com.melvodor.app.tool.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gartavo.utils.StringUtils;
import com.gartavo.utils.ViewUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.bean.part.ArrangeType;
import com.melvodor.app.tool.common.MyApp;
import com.melvodor.app.tool.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class HolidayLeaveTypeAdapter extends BaseAdapter {

	private List<ArrangeType> list;
	/**
	 * Holds the positions marked by check. The initial capacity of 2 only sizes the backing array.
	 */
	private List<Integer> selectList = new ArrayList<Integer>(2);

	public HolidayLeaveTypeAdapter(List<ArrangeType> list) {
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
					R.layout.frag_arrange_action_type_list_item);
			holder = new ViewHolder(view);
			view.setTag(holder);
		}

		ArrangeType arrangeTypeInfo = list.get(i);
		// Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
		// getColor must return a form such as #RRGGBB.
		holder.bg.setBackgroundColor(Color.parseColor(arrangeTypeInfo
				.getColor()));
		holder.name.setText(arrangeTypeInfo.getName());
		// A non-blank duration string is shown as is; otherwise the text is built from getHour.
		if (StringUtils.isNotBlank(arrangeTypeInfo.getDuration())) {
			holder.duration.setText(arrangeTypeInfo.getDuration());
		} else {
			// 8 hours count as one day
			int day = arrangeTypeInfo.getHour()/8;
			// Example: 20 hours gives day 2 and hour 4, shown as 时长2天4小时. 16 hours shows 时长2天, and
			// 0 hours leaves only 时长.
			int hour = arrangeTypeInfo.getHour()%8;
			StringBuilder sb = new StringBuilder();
			if (day > 0) {
				sb.append(day + "天");
			} 
			if (hour > 0) {
				sb.append(hour + "小时");
			}
			holder.duration.setText("时长" + sb.toString());
		}
		ImageUtils.load(holder.img, arrangeTypeInfo.getIcon());
		// Both branches set a drawable, so a reused row never keeps the mark of the position it
		// showed before.
		if (!selectList.isEmpty() && selectList.contains(i)) {
			holder.check.setBackgroundResource(R.drawable.ic_arrange_type_selected);
		} else {
			holder.check.setBackgroundResource(R.drawable.ic_arrange_type_un_selected);
		}
		return view;
	}

	protected class ViewHolder {
		@Bind(R.id.id_home_item_icon_img)
		ImageView img;
		@Bind(R.id.id_home_item_icon_name)
		TextView name;
		@Bind(R.id.id_home_item_icon_bg)
		View bg;
		@Bind(R.id.id_home_item_arrange_type_check)
		View check;
		@Bind(R.id.id_home_item_arrange_type_duration)
		TextView duration;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
	
	public void check(int position) {
		// A position checked twice is stored twice, and nothing here removes entries. The refresh
		// redraws every visible row with the new mark.
		selectList.add(position);
		notifyDataSetChanged();
	}
	
	public List<Integer> getCheck() {
		// Returns the live list rather than a copy, so changes made by a caller affect the marks
		// on the next refresh.
		return selectList;
	}
}
