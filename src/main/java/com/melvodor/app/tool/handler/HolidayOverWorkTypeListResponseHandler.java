/*
 * Appends the arrange types from the response to the overtime-type dialog's list and shows them
 * through an ArrangeActionTypeAdapter.
 */
package com.melvodor.app.tool.handler;

import com.melvodor.app.tool.adapter.ArrangeActionTypeAdapter;
import com.melvodor.app.tool.bean.page.ArrangeTypeListPage;
import com.melvodor.app.tool.bean.part.ArrangeType;
import com.melvodor.app.tool.fragment.HolidayOverWorkTypeDialogFragment;

import java.util.List;

public class HolidayOverWorkTypeListResponseHandler
		extends
		MyBaseHttpResponseHandler<HolidayOverWorkTypeDialogFragment, ArrangeTypeListPage> {

	

	public HolidayOverWorkTypeListResponseHandler() {
		super();
	}

	@Override
	public void deal() {
		List<ArrangeType> arrangeTypeList = page.getArrangeTypeList();
		caller.getList().addAll(arrangeTypeList);
		// This adapter also receives the dialog fragment itself, and it is built on the appended
		// list without any clearing.
		ArrangeActionTypeAdapter adapter = new ArrangeActionTypeAdapter(caller.getList(),caller);
		caller.setAdapter(adapter);
		caller.getListview().setAdapter(adapter);
	}

}
