/*
 * Lists arrange records and opens a tapped record's details. deal() appends the page's records to
 * the caller's list, sets an adapter over it, and registers this handler as the item click
 * listener.
 */
package com.melvodor.app.tool.handler;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.melvodor.app.tool.adapter.ArrangeRecordAdapter;
import com.melvodor.app.tool.bean.page.ArrangeRecordPage;
import com.melvodor.app.tool.bean.part.ArrangeRecord;
import com.melvodor.app.tool.fragment.ArrangeRecordListFragment;
import com.melvodor.app.tool.utils.OtherUtils;

public class ArrangeRecordResponseHandler extends MyBaseHttpResponseHandler<ArrangeRecordListFragment, ArrangeRecordPage> implements AdapterView.OnItemClickListener{

	@Override
	public void deal() {
		// Records are appended, not replaced, so each response adds to what is already listed.
		caller.getList().addAll(page.getRecordList());
		//设置数据适配器
		BaseAdapter adapter = new ArrangeRecordAdapter(caller.getList());
		caller.setAdapter(adapter);
		caller.getListview().setAdapter(adapter);
		caller.getListview().setOnItemClickListener(this);
	}
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the same caller list the adapter was built on.
		ArrangeRecord record = caller.getList().get(position);
		OtherUtils.goToRecordDetails(caller.getActivity(), record);
	}

}
