/*
 * ArrayAdapter over CircleCity using the platform simple_list_item_1 row, whose single TextView
 * shows each city's getName().
 */
package com.melvodor.app.tool.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melvodor.app.tool.bean.part.CircleCity;
import com.melvodor.app.tool.common.MyApp;

import java.util.List;

/**
 * 城市列表：每行显示一个名称
 */
public class CircleAddressListAdapter extends ArrayAdapter<CircleCity> {

	public CircleAddressListAdapter(List<CircleCity> list) {
		super(MyApp.getInstance(), android.R.layout.simple_list_item_1, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base class reuses convertView and fills the text from toString(), and the name then
		// replaces that text.
		TextView view = (TextView) super.getView(position, convertView, parent);
		view.setText(getItem(position).getName());
		return view;
	}

}
