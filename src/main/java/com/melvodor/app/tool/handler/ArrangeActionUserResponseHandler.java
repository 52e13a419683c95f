/*
 * Loads a circle's members into the member-picking fragment. The members are appended to the
 * fragment's list and shown through a new adapter. Each row click passes its position to the
 * adapter's check, with no limit on how many rows can be checked.
 */
package com.melvodor.app.tool.handler;

import android.view.View;
import android.widget.AdapterView;

import com.melvodor.app.tool.adapter.ArrangeActionUserAdapter;
import com.melvodor.app.tool.bean.page.CircleInfoPage;
import com.melvodor.app.tool.bean.part.AccountUser;
import com.melvodor.app.tool.fragment.ArrangeActionUserFragment;

import java.util.List;

public class ArrangeActionUserResponseHandler extends MyBaseHttpResponseHandler<ArrangeActionUserFragment,CircleInfoPage> implements AdapterView.OnItemClickListener {

    @Override
    public void deal() {
        List<AccountUser> userList = page.getCircleInfo().getMembers();
        caller.getList().addAll(userList);
        ArrangeActionUserAdapter adapter = new ArrangeActionUserAdapter(caller.getList());
        caller.setAdapter(adapter);
        caller.getListview().setAdapter(adapter);
        caller.getListview().setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter is read back from the fragment, so it is the one set in deal.
        ArrangeActionUserAdapter adapter = (ArrangeActionUserAdapter) caller.getAdapter();
        adapter.check(position);
    }
}
