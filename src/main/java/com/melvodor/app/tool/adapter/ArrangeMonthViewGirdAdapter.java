/*
 * Grid adapter that binds each ArrangeViewStatistics to a name, tinted with its type's color
 * string, and a count. Row views are reused through a ViewHolder stored in the view tag.
 */
package com.melvodor.app.tool.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartavo.utils.ViewUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.bean.part.ArrangeViewStatistics;
import com.melvodor.app.tool.common.MyApp;

import java.util.List;

/**
 * 月视图里一个成员的班次统计：每格一个排班类型(名称用类型颜色)和它的次数
 */
public class ArrangeMonthViewGirdAdapter extends BaseAdapter {

	private List<ArrangeViewStatistics> list;

	public ArrangeMonthViewGirdAdapter(List<ArrangeViewStatistics> list) {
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
		// A recycled view without a tag is not reused, and a fresh row is inflated in its place.
		if (view != null && view.getTag() != null) {
			holder = (ViewHolder) view.getTag();
		} else {
			// Inflated with the application context and no parent.
			view = ViewUtils.inflateView(MyApp.getInstance(),
					R.layout.list_item_arrange_month_view_gird);
			holder = new ViewHolder(view);
			view.setTag(holder);
		}

		ArrangeViewStatistics statistics = list.get(i);
		holder.name.setText(statistics.getArrangeType().getName());
		// Color.parseColor throws IllegalArgumentException for a color string it cannot parse.
		holder.name.setTextColor(Color.parseColor(statistics.getArrangeType().getColor()));
		// Converted to text first, because setText with an int would look up a string resource.
		holder.count.setText(String.valueOf(statistics.getCount()));
		return view;
	}

	protected class ViewHolder {
		TextView name;
		TextView count;

		public ViewHolder(View view) {
			name = (TextView) view.findViewById(R.id.id_month_view_statistics_name);
			count = (TextView) view.findViewById(R.id.id_month_view_statistics_count);
		}
	}
}
