/*
 * Shows a bottom dialog listing overtime types for the user's circle and hands the tapped type to
 * the parent form. initData requests the list only when the user is logged in, sending the circle
 * id and work_type 2. Nothing in this class adds to list or creates the adapter, so both must be
 * supplied from outside: list through getList and the adapter through setAdapter. A tap marks the
 * row in the adapter, passes the matching entry to HolidayOverWorkAddFragment.setArrangeType and
 * closes the dialog.
 */
package com.melvodor.app.tool.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.loopj.android.http.RequestParams;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.adapter.ArrangeActionTypeAdapter;
import com.melvodor.app.tool.bean.part.ArrangeType;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

public class HolidayOverWorkTypeDialogFragment extends BaseProgressBottomDialogFragment
        implements AdapterView.OnItemClickListener {

    @Bind(R.id.id_listview)
    protected ListView listview;

    private List<ArrangeType> list = new ArrayList<>();

    private ArrangeActionTypeAdapter adapter;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setTitle("类型");
        return dialog;
    }

    @Override
    protected int obtainContentRes() {
        return R.layout.frag_holiday_over_work_type_dialog;
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void initView() {

        listview.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {

        AccessTokenKeeper tokenKeeper = AccessTokenKeeper.readAccessToken(getActivity());
        if (tokenKeeper.isLogin()) {

            RequestParams params = new RequestParams();
            params.put("circle_id", tokenKeeper.getUser().circleId());
            /*
            holiday-work {加班}
            */
            params.put("work_type", 2);
            ApiRequest.holidayOverWorkTypeList.request(this, params, false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The chosen entry is the first index the adapter reports as checked after
        // check(position). That index is used directly into list, so the adapter's rows must
        // follow list's order and the adapter must be set before any tap.
        adapter.check(position);
        List<Integer> checkList = adapter.getCheck();

        ArrangeType arrangeType = list.get(checkList.iterator().next());
        // The cast holds because the add form shows this dialog through its child fragment
        // manager, which makes the form the parent fragment.
        HolidayOverWorkAddFragment frag = (HolidayOverWorkAddFragment) getParentFragment();
        frag.setArrangeType(arrangeType);

        getDialog().dismiss();
    }

    public ListView getListview() {
        return listview;
    }

    public List<ArrangeType> getList() {
        return list;
    }

    public void setAdapter(ArrangeActionTypeAdapter adapter) {
        this.adapter = adapter;
    }

    public ArrangeActionTypeAdapter getAdapter() {
        return adapter;
    }
}
