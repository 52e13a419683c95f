/*
 * Fills the arrange type edit form from a fetched arrange type: its name, its start and end times,
 * its color and, for leave types, the day count and remark. Times arrive in seconds and become
 * milliseconds, both for the shown text and for the start and end values the fragment keeps. The
 * stored color is then matched against nine resource colors to check one tab of the color group.
 */
package com.melvodor.app.tool.handler;

import com.gartavo.utils.DateUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.bean.page.ArrangeTypePage;
import com.melvodor.app.tool.bean.part.ArrangeType;
import com.melvodor.app.tool.fragment.ArrangeTypeEditFragment;

import java.util.Date;

public class ArrangeTypeInfoResponseHandler extends MyBaseHttpResponseHandler<ArrangeTypeEditFragment, ArrangeTypePage> {

    @Override
    public void deal() {
        ArrangeType arrangeType = page.getArrangeTypeInfo();
        // Start and end are seconds, and the 1000L factor makes the product a long millisecond
        // value, so 3600 becomes 3600000 before it is formatted as hours and minutes.
        String startTime = DateUtils.formatHM(new Date(arrangeType.getStart() * 1000L));
        String endTime = DateUtils.formatHM(new Date(arrangeType.getEnd() * 1000L));
        caller.setArrangeTypeInfo(arrangeType);
        caller.getName().setText(arrangeType.getName());
        caller.getStart().setText(startTime);
        caller.getEnd().setText(endTime);
        // The fragment keeps the same millisecond values that the text fields show, so the stored
        // times and the shown times agree.
        caller.setStartTime(arrangeType.getStart() * 1000L);
        caller.setEndTime(arrangeType.getEnd() * 1000L);
        caller.setCheckColor(arrangeType.getColor());
        // A leave type shows its days, 8 hours a day, and its remark, so that saving keeps them.
        if (arrangeType.getType() == 3) {
            // Days are hours divided by 8; for example, 24 hours gives a duration of 3.
            caller.setDuration(arrangeType.getHour() / 8);
            caller.getRemark().setText(arrangeType.getRemark());
        }

        // check the color tab whose resource color contains the stored color
        String cl_1 = caller.getResources().getString(R.color.cl_home_item_arrange_type_color_1).toLowerCase();
        String cl_2 = caller.getResources().getString(R.color.cl_home_item_arrange_type_color_2).toLowerCase();
        String cl_3 = caller.getResources().getString(R.color.cl_home_item_arrange_type_color_3).toLowerCase();
        String cl_4 = caller.getResources().getString(R.color.cl_home_item_arrange_type_color_4).toLowerCase();
        String cl_5 = caller.getResources().getString(R.color.cl_home_item_arrange_type_color_5).toLowerCase();
        String cl_6 = caller.getResources().getString(R.color.cl_home_item_arrange_type_color_6).toLowerCase();
        String cl_7 = caller.getResources().getString(R.color.cl_home_item_arrange_type_color_7).toLowerCase();
        String cl_8 = caller.getResources().getString(R.color.cl_home_item_arrange_type_color_8).toLowerCase();
        String cl_9 = caller.getResources().getString(R.color.cl_home_item_arrange_type_color_9).toLowerCase();
        // The stored color is lowercased and stripped of '#', so '#AB12CD' becomes 'ab12cd' and is
        // searched as a substring of each lowercased resource color. Only the first tab that
        // matches is checked, and no tab is checked if none matches.
        String cl = arrangeType.getColor().toLowerCase().replace("#", "");
        if (cl_1.contains(cl)) {
            caller.getColorTab().check(R.id.id_home_item_arrange_type_color_1);
        } else if (cl_2.contains(cl)) {
            caller.getColorTab().check(R.id.id_home_item_arrange_type_color_2);
        } else if (cl_3.contains(cl)) {
            caller.getColorTab().check(R.id.id_home_item_arrange_type_color_3);
        } else if (cl_4.contains(cl)) {
            caller.getColorTab().check(R.id.id_home_item_arrange_type_color_4);
        } else if (cl_5.contains(cl)) {
            caller.getColorTab().check(R.id.id_home_item_arrange_type_color_5);
        } else if (cl_6.contains(cl)) {
            caller.getColorTab().check(R.id.id_home_item_arrange_type_color_6);
        } else if (cl_7.contains(cl)) {
            caller.getColorTab().check(R.id.id_home_item_arrange_type_color_7);
        } else if (cl_8.contains(cl)) {
            caller.getColorTab().check(R.id.id_home_item_arrange_type_color_8);
        } else if (cl_9.contains(cl)) {
            caller.getColorTab().check(R.id.id_home_item_arrange_type_color_9);
        }
    }
}
