/*
 * Shows the reply's hospitals by refilling the fragment's list in place and setting a new adapter
 * over the reply list on the fragment and its list view.
 */
package com.melvodor.app.tool.handler;

import android.widget.BaseAdapter;

import com.melvodor.app.tool.adapter.CircleHospitalListAdapter;
import com.melvodor.app.tool.bean.page.CircleHospitalPage;
import com.melvodor.app.tool.bean.part.CircleHospital;
import com.melvodor.app.tool.fragment.CircleHospitalListFragment;

import java.util.List;

public class CircleHospitalListResponseHandler extends MyBaseHttpResponseHandler<CircleHospitalListFragment, CircleHospitalPage> {

    @Override
    public void deal() {
        List<CircleHospital> list = page.getHospitalList();
        // Clearing first means a repeated reply replaces the entries instead of appending to them.
        caller.getList().clear();
        caller.getList().addAll(list);
        BaseAdapter adapter = new CircleHospitalListAdapter(list);
        caller.setAdapter(adapter);
        caller.getListview().setAdapter(adapter);
    }
}
