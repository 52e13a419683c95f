/*
 * Fills the member dialog from a circle-info page: the caller's list is refilled with the circle's
 * members, and one new adapter over that list is stored on the caller and set on its list view.
 */
package com.melvodor.app.tool.handler;

import com.melvodor.app.tool.adapter.ArrangeMemberAdapter;
import com.melvodor.app.tool.bean.page.CircleInfoPage;
import com.melvodor.app.tool.bean.part.AccountUser;
import com.melvodor.app.tool.fragment.CircleMemberDialogFragment;

import java.util.List;

public class ArrangeCircleMemberResponseHandler extends MyBaseHttpResponseHandler<CircleMemberDialogFragment, CircleInfoPage>{

	@Override
	public void deal() {
		List<AccountUser> memberList = page.getCircleInfo().getMembers();
		// Clearing first means a repeated response replaces the members instead of appending them
		// a second time.
		caller.getList().clear();
		caller.getList().addAll(memberList);
		ArrangeMemberAdapter adapter = new ArrangeMemberAdapter(caller.getList());
		caller.setAdapter(adapter);
		caller.getListview().setAdapter(adapter);
	}


}
