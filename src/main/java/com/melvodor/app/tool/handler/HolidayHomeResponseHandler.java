/*
 * Loads the leave entries from a HolidayHomePage into the holiday fragment's list view, or hides
 * the view when the response holds no entries.
 */
package com.melvodor.app.tool.handler;

import android.view.View;

import com.melvodor.app.tool.adapter.HolidayHomeLeaveAdapter;
import com.melvodor.app.tool.bean.page.HolidayHomePage;
import com.melvodor.app.tool.bean.part.HolidayHomeLeave;
import com.melvodor.app.tool.common.PerferencesHelper;
import com.melvodor.app.tool.fragment.HolidayFragment;

import java.util.List;

public class HolidayHomeResponseHandler extends MyBaseHttpResponseHandler<HolidayFragment,HolidayHomePage> {
	public HolidayHomeResponseHandler() {
	}

	@Override
	public void deal() {
		List<HolidayHomeLeave> list = page.getLeaveList();
		//数据不为空的时候，设置到adapter
		if(list != null && !list.isEmpty()){
			caller.getList().clear();
			caller.getList().addAll(list);
			HolidayHomeLeaveAdapter adapter = new HolidayHomeLeaveAdapter(caller.getList());
			caller.setAdapter(adapter);
			caller.getListview().setAdapter(adapter);
			// A non-empty list is shown only when the saved show-switch preference is on; it
			// defaults to visible if the preference was never saved.
			caller.getListview().setVisibility(PerferencesHelper.getInstance().readBoolean(HolidayFragment.PREF_SAVE_HOLIDAY_SHOW_SWITCH, true) ? View.VISIBLE : View.GONE);
		}
		//数据为空的时候,不显示ListView
		else{
			caller.getListview().setVisibility(View.GONE);
		}

	}

}
