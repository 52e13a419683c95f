/*
 * Loads the shift type list into the type-picking fragment. The reply's types are appended to the
 * fragment's list, a new adapter is set on the fragment and its list view, and this handler
 * becomes the item click listener. Clicks then go to the adapter's check, whose positions the save
 * reply later reads as the day's chosen types.
 */
package com.melvodor.app.tool.handler;

import android.view.View;
import android.widget.AdapterView;

import com.gartavo.utils.ViewUtils;
import com.melvodor.app.tool.adapter.ArrangeActionTypeAdapter;
import com.melvodor.app.tool.bean.page.ArrangeTypeListPage;
import com.melvodor.app.tool.bean.part.ArrangeType;
import com.melvodor.app.tool.fragment.ArrangeActionTypeFragment;

import java.util.List;

public class ArrangeActionTypeResponseHandler extends MyBaseHttpResponseHandler<ArrangeActionTypeFragment,ArrangeTypeListPage> implements AdapterView.OnItemClickListener {

    @Override
    public void deal() {
        List<ArrangeType> arrangeTypeList = page.getArrangeTypeList();
        // Types are appended rather than replaced, so a second reply adds to what the list already
        // holds.
        caller.getList().addAll(arrangeTypeList);
        ArrangeActionTypeAdapter adapter = new ArrangeActionTypeAdapter(caller.getList(), caller);
        caller.setAdapter(adapter);
        caller.getListview().setAdapter(adapter);
        caller.getListview().setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ArrangeActionTypeAdapter adapter = caller.getAdapter();
        List<Integer> checkList = adapter.getCheck();
        // At most two types per day. Once two are checked, a click on another type only shows the
        // toast; a checked one is unchecked.
        if (null != checkList && checkList.size() >= 2 && !checkList.contains(position)) {
            ViewUtils.toast("每天最多两个排班");
        } else {
            adapter.check(position);
        }
    }
}
