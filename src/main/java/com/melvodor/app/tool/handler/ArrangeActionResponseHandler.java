/*
 * Handles one saved shift for a day cell. It shows the checked shift types in the clicked cell of
 * the parent week fragment, records the new shift id there and updates the arrange button with the
 * id count. Several such requests can be in flight for one confirmation. Each reply raises the
 * dialog's request index, and the dialog closes only when the index reaches the size of the
 * checked list.
 */
package com.melvodor.app.tool.handler;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvodor.app.tool.bean.page.ArrangeActionPage;
import com.melvodor.app.tool.bean.part.ArrangeInfo;
import com.melvodor.app.tool.bean.part.ArrangeType;
import com.melvodor.app.tool.fragment.ArrangeActionTypeFragment;
import com.melvodor.app.tool.fragment.ArrangeViewWeekFragment;

import java.util.ArrayList;
import java.util.List;

public class ArrangeActionResponseHandler extends MyBaseHttpResponseHandler<ArrangeActionTypeFragment,ArrangeActionPage>{

    @Override
    public void deal() {
        ArrangeInfo arrangeInfo=page.getArrangeInfo();
        List<Integer> checkList = caller.getAdapter().getCheck();
        List<ArrangeType> arrangeTypeList = new ArrayList<>();
        // The check entries are list positions, mapped back to the shift types shown in the list.
        for (int check : checkList) {
            ArrangeType arrangeType = caller.getList().get(check);
            arrangeTypeList.add(arrangeType);
        }

        ArrangeViewWeekFragment frag = (ArrangeViewWeekFragment) caller.getParentFragment();
        ViewGroup vg = (ViewGroup) frag.getClickView().getParent();
        // Child 1 of the cell's parent is hidden first and shown again only for two types, so a
        // single type leaves it hidden.
        vg.getChildAt(1).setVisibility(TextView.GONE);
        // Only one or two types change the cell text; any other count leaves it as it was. Each
        // colour comes from the type's colour string, parsed by Color.parseColor.
        if (arrangeTypeList.size() == 1) {
            TextView text = (TextView) frag.getClickView().getChildAt(0);
            text.setTextColor(Color.parseColor(arrangeTypeList.get(0).getColor()));
            text.setText(arrangeTypeList.get(0).getName());
            text.setVisibility(TextView.VISIBLE);
        } else if (arrangeTypeList.size() == 2) {
            TextView textOne = (TextView) frag.getClickView().getChildAt(0);
            TextView textTwo = (TextView) frag.getClickView().getChildAt(1);
            textOne.setTextColor(Color.parseColor(arrangeTypeList.get(0).getColor()));
            textOne.setText(arrangeTypeList.get(0).getName());
            textTwo.setTextColor(Color.parseColor(arrangeTypeList.get(1).getColor()));
            textTwo.setText(arrangeTypeList.get(1).getName());
            textOne.setVisibility(TextView.VISIBLE);
            textTwo.setVisibility(TextView.VISIBLE);
            vg.getChildAt(1).setVisibility(TextView.VISIBLE);
        }
        //上传班次信息成功；加入到frag中
        frag.getArrangeIds().add(arrangeInfo.getId());
        frag.setBtnArrange(frag.getArrangeIds().size());

        //请求完成设置为结束状态
        caller.setReqIndex(caller.getReqIndex() + 1);
        // Example: with three checked entries, the third reply raises the index to 3 and dismisses
        // the dialog.
        if (null != caller.getDialog() && caller.getReqIndex() == caller.getCheckList().size()) {
            caller.getDialog().dismiss();
        }
    }
}
