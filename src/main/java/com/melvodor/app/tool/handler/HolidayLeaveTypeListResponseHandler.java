/*
 * Appends the arrange types from the response to the leave-type dialog's list and shows them
 * through a new HolidayLeaveTypeAdapter.
 */
package com.melvodor.app.tool.handler;

import com.melvodor.app.tool.adapter.HolidayLeaveTypeAdapter;
import com.melvodor.app.tool.bean.page.ArrangeTypeListPage;
import com.melvodor.app.tool.bean.part.ArrangeType;
import com.melvodor.app.tool.fragment.HolidayLeaveTypeDialogFragment;

import java.util.List;

public class HolidayLeaveTypeListResponseHandler
		extends
		MyBaseHttpResponseHandler<HolidayLeaveTypeDialogFragment, ArrangeTypeListPage> {

	

	public HolidayLeaveTypeListResponseHandler() {
		super();
	}

	@Override
	public void deal() {
		List<ArrangeType> arrangeTypeList = page.getArrangeTypeList();
		// The list is not cleared first, so each response adds its types after any already
		// present; for example, two loads of three types give six rows.
		caller.getList().addAll(arrangeTypeList);
		HolidayLeaveTypeAdapter adapter = new HolidayLeaveTypeAdapter(caller.getList());
		caller.setAdapter(adapter);
		caller.getListview().setAdapter(adapter);
	}

}
