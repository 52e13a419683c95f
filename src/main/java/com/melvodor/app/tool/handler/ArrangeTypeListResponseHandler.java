/*
 * Shows the list of arrange types and handles taps on it. deal empties the fragment's list,
 * refills it from the reply, builds a new adapter over it and registers this handler as both the
 * click and the long-click listener. A tap opens the edit fragment for the tapped type, and a long
 * press asks for confirmation before it sends a delete request.
 */
package com.melvodor.app.tool.handler;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.loopj.android.http.RequestParams;
import com.gartavo.utils.ViewUtils;
import com.melvodor.app.tool.adapter.ArrangeTypeAdapter;
import com.melvodor.app.tool.bean.page.ArrangeTypeListPage;
import com.melvodor.app.tool.bean.part.ArrangeType;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.fragment.ArrangeTypeEditFragment;
import com.melvodor.app.tool.fragment.ArrangeTypeListFragment;
import com.melvodor.app.tool.http.ApiRequest;

public class ArrangeTypeListResponseHandler extends MyBaseHttpResponseHandler<ArrangeTypeListFragment, ArrangeTypeListPage> implements AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener {

    @Override
    public void deal() {
        // The fragment's own list is cleared and refilled rather than replaced, so the new adapter
        // and both listeners read the same list object.
        if (caller.getList() != null && !caller.getList().isEmpty()) {
            caller.getList().clear();
        }
        caller.getList().addAll(page.getArrangeTypeList());
        BaseAdapter adapter = new ArrangeTypeAdapter(caller.getList());
        caller.setAdapter(adapter);
        caller.getListview().setAdapter(adapter);
        caller.getListview().setOnItemClickListener(this);
        caller.getListview().setOnItemLongClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap does nothing unless the stored token shows a logged-in user.
        AccessTokenKeeper keeper = AccessTokenKeeper.readAccessToken(caller.getActivity());
        if (keeper.isLogin()) {
            ArrangeType arrangeType = caller.getList().get(position);
            // Type 1 opens the editor in mode 0 and type 3 opens it in mode 1; a tap on any other
            // type does nothing.
            if (arrangeType.getType() == 1) {
                ArrangeTypeEditFragment.go(caller.getActivity(), arrangeType.getId(), 0);
            } else if (arrangeType.getType() == 3) {
                ArrangeTypeEditFragment.go(caller.getActivity(), arrangeType.getId(), 1);
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Declared final so the dialog's click listener can still use it after this method has
        // returned.
        final ArrangeType arrangeType = caller.getList().get(position);
        ViewUtils.confirm(caller.getActivity(),"是否删除？", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                AccessTokenKeeper keeper = AccessTokenKeeper.readAccessToken(caller.getActivity());
                if (keeper.isLogin()) {
                    RequestParams requestParams = new RequestParams();
                    // The delete request is sent only when the user confirms and is still logged
                    // in, with the user's uid and the arrange type id as its parameters.
                    requestParams.put("uid", keeper.getUser().getUid());
                    requestParams.put("arrange_type_id", arrangeType.getId());
                    ApiRequest.arrangeTypeInfoDel.request(caller, requestParams);
                }
            }
        });
        // Returning true consumes the long press, so Android does not also deliver an item click
        // for it.
        return true;
    }
}
