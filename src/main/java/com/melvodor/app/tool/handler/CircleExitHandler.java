/*
 * When the user leaves a circle, empties the user's circle list, saves the token, shows the reply
 * message and closes the activity.
 */
package com.melvodor.app.tool.handler;

import com.gartavo.utils.ViewUtils;
import com.melvodor.app.tool.bean.page.CommonPage;
import com.melvodor.app.tool.bean.part.AccountUser;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.fragment.CircleInfoFragment;

public class CircleExitHandler extends MyBaseHttpResponseHandler<CircleInfoFragment, CommonPage> {

    @Override
    public void deal() {
        AccessTokenKeeper keeper = AccessTokenKeeper.readAccessToken(caller.getActivity());
        AccountUser user = keeper.getUser();
        // The list is cleared in place and then written back with the keeper, so the saved user
        // has no circles.
        user.getCircleList().clear();
        AccessTokenKeeper.keepAccessToken(caller.getActivity(), keeper);

        ViewUtils.toast(page.getResultMsg());
        caller.getActivity().finish();

    }
}
