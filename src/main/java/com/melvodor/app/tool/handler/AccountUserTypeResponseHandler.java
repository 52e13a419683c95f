/*
 * After the server accepts a new user type chosen in the dialog, shows that type's name on the
 * account fragment in the container. It writes the type value into the stored login's user and
 * saves it back, then toasts the result and closes the dialog. Nothing happens if the dialog is no
 * longer attached.
 */
package com.melvodor.app.tool.handler;

import com.gartavo.utils.ViewUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.bean.page.CommonPage;
import com.melvodor.app.tool.bean.part.AccountUser;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.fragment.AccountFragment;
import com.melvodor.app.tool.fragment.AccountTypeDialogFragment;

public class AccountUserTypeResponseHandler extends MyBaseHttpResponseHandler<AccountTypeDialogFragment,CommonPage> {

    @Override
    public void deal() {
        if(caller.isAdded()) {
            String actionName = caller.getSelectUserType().getName();
            AccountFragment frag= (AccountFragment) caller.getActivity().getSupportFragmentManager().findFragmentById(R.id.container);
            frag.getUserType().setText(actionName);
            AccessTokenKeeper keeper= AccessTokenKeeper.readAccessToken(caller.getActivity());
            AccountUser user= keeper.getUser();
            user.setUserType(caller.getSelectUserType().getValue());
            AccessTokenKeeper.keepAccessToken(caller.getActivity(),keeper);

            ViewUtils.toast(page.getResultMsg());
            caller.dismiss();
        }
    }

}
