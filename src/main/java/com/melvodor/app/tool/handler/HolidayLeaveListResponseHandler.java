/*
 * Replaces the leave-setting fragment's list with the leaves from the response and binds a new
 * HolidayLeaveAdapter to its list view.
 */
package com.melvodor.app.tool.handler;

import com.melvodor.app.tool.adapter.HolidayLeaveAdapter;
import com.melvodor.app.tool.bean.page.HolidayLeaveListPage;
import com.melvodor.app.tool.bean.part.HolidayLeave;
import com.melvodor.app.tool.fragment.HolidayLeaveSettingFragment;

import java.util.List;

public class HolidayLeaveListResponseHandler
		extends
		MyBaseHttpResponseHandler<HolidayLeaveSettingFragment, HolidayLeaveListPage> {

	

	public HolidayLeaveListResponseHandler() {
		super();
	}

	@Override
	public void deal() {
		List<HolidayLeave> list = page.getLeaveList();
		caller.getList().clear();
		// addAll needs a non-null list from the page; clearing first means a reload replaces the
		// entries rather than appending to them.
		caller.getList().addAll(list);
		HolidayLeaveAdapter adapter = new HolidayLeaveAdapter(caller.getList());
		caller.setAdapter(adapter);
		caller.getListview().setAdapter(adapter);
	}

}
