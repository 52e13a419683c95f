/*
 * Handles the arrange type edit reply for the edit fragment; deal is empty, so the reply changes
 * nothing on screen.
 */
package com.melvodor.app.tool.handler;

import com.melvodor.app.tool.bean.page.ArrangeTypeListPage;
import com.melvodor.app.tool.fragment.ArrangeTypeEditFragment;

public class ArrangeTypeEditResponseHandler extends MyBaseHttpResponseHandler<ArrangeTypeEditFragment, ArrangeTypeListPage> {

    @Override
    public void deal() {
    }
}
