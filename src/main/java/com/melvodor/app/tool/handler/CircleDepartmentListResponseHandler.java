/*
 * Shows the reply's departments: the fragment's list is cleared and refilled in place, and a new
 * adapter over the reply list is set on both the fragment and its list view.
 */
package com.melvodor.app.tool.handler;

import android.widget.BaseAdapter;

import com.melvodor.app.tool.adapter.CircleDepartmentListAdapter;
import com.melvodor.app.tool.bean.page.CircleDepartmentPage;
import com.melvodor.app.tool.bean.part.CircleDepartment;
import com.melvodor.app.tool.fragment.CircleDepartmentListFragment;

import java.util.List;

public class CircleDepartmentListResponseHandler extends MyBaseHttpResponseHandler<CircleDepartmentListFragment, CircleDepartmentPage> {

    @Override
    public void deal() {
        List<CircleDepartment> list = page.getDepartmentList();
        caller.getList().clear();
        caller.getList().addAll(list);
        BaseAdapter adapter = new CircleDepartmentListAdapter(list);
        caller.setAdapter(adapter);
        caller.getListview().setAdapter(adapter);
    }
}
