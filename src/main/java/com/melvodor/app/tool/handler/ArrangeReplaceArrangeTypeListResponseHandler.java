/*
 * Passes the arrange type list from the response page straight to the replace fragment, with no
 * other processing.
 */
package com.melvodor.app.tool.handler;

import com.melvodor.app.tool.bean.page.ArrangeTypeListPage;
import com.melvodor.app.tool.fragment.ArrangeActionReplaceFragment;

public class ArrangeReplaceArrangeTypeListResponseHandler extends MyBaseHttpResponseHandler<ArrangeActionReplaceFragment, ArrangeTypeListPage>{

	@Override
	public void deal() {
		caller.setArrangeTypeList(page.getArrangeTypeList());
	}
}
