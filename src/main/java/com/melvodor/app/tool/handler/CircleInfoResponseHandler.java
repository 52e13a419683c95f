/*
 * Shows a circle's details: stores the circle info on the fragment and fills its name, hospital
 * and department text views from it.
 */
package com.melvodor.app.tool.handler;

import com.melvodor.app.tool.bean.page.CircleInfoPage;
import com.melvodor.app.tool.fragment.CircleInfoFragment;

public class CircleInfoResponseHandler extends MyBaseHttpResponseHandler<CircleInfoFragment, CircleInfoPage> {

    @Override
    public void deal() {
        caller.setCircleInfo(page.getCircleInfo());
        caller.getNameText().setText(page.getCircleInfo().getName());
        caller.getHosText().setText(page.getCircleInfo().getHospital());
        caller.getDepartmentText().setText(page.getCircleInfo().getDepartment());
    }
}
