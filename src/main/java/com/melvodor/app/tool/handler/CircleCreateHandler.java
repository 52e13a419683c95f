/*
 * After a circle is created, stores its id as the user's only circle in the saved token, shows the
 * reply message and closes the activity.
 */
package com.melvodor.app.tool.handler;

import com.gartavo.utils.ViewUtils;
import com.melvodor.app.tool.bean.page.CircleInfoPage;
import com.melvodor.app.tool.bean.part.AccountUser;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.fragment.CircleCreateFragment;

import java.util.Arrays;

public class CircleCreateHandler extends MyBaseHttpResponseHandler<CircleCreateFragment, CircleInfoPage> {

    @Override
    public void deal() {
        int cid = page.getCircleInfo().getCircleId();
        AccessTokenKeeper keeper = AccessTokenKeeper.readAccessToken(caller.getActivity());
        AccountUser user = keeper.getUser();
        // Arrays.asList gives a fixed-size list of one id, which replaces any circles the user had
        // before.
        user.setCircleList(Arrays.asList(cid));
        // The change is saved by writing the keeper back; the toast and finish come after it.
        AccessTokenKeeper.keepAccessToken(caller.getActivity(), keeper);

        ViewUtils.toast(page.getResultMsg());
        caller.getActivity().finish();
    }
}
