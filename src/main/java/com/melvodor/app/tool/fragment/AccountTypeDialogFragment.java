/*
 * Bottom-anchored dialog that lets the user pick one of two account types, normal or
 * arrange_admin, and submit that choice. initParams stores the user name and current type name
 * from the arguments, and initView maps that name to a UserType and highlights the matching
 * option. Option clicks move the highlight and update selectUserType. changeUserType posts the
 * uid, the user name and the chosen type's value through ApiRequest, but only when logged in.
 * onStart sizes the window to the full screen width at the bottom.
 */
package com.melvodor.app.tool.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.gartavo.core.GartaVoApp;
import com.gartavo.utils.PhoneUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.common.Constants.UserType;
import com.melvodor.app.tool.http.ApiRequest;

public class AccountTypeDialogFragment extends BaseProgressDialogFragment {

    @Bind(R.id.id_account_type_nurse_arrange_btn)
    protected View nurseArrangeBtn;
    @Bind(R.id.id_account_type_nurse_btn)
    protected View nurseBtn;

    private String userTypeName;
    private String userName;

    /**
     * Holds the current choice: it starts from the type named in the arguments and is overwritten
     * on each option click.
     */
    private UserType selectUserType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content is set, so this runs
        // before the base class builds the view.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int obtainContentRes() {
        return R.layout.frag_account_type_dialog;
    }

    @Override
    protected void initParams() {
        Bundle bundle = getArguments();
        // Both keys are read straight from getArguments, so the fragment must be created with a
        // bundle that carries them.
        userName = bundle.getString("user_name");
        userTypeName = bundle.getString("user_type_name");
    }

    @Override
    protected void initView() {
        selectUserType = UserType.getType(userTypeName);
        // If the type matches neither option, both backgrounds keep their layout defaults and
        // selectUserType keeps whatever getType returned.
        if (UserType.normal.equals(selectUserType)) {
            nurseBtn.setBackgroundResource(R.drawable.ic_arrange_type_selected);
            nurseArrangeBtn.setBackgroundResource(R.drawable.ic_arrange_type_un_selected);
        } else if (UserType.arrange_admin.equals(selectUserType)) {
            nurseBtn.setBackgroundResource(R.drawable.ic_arrange_type_un_selected);
            nurseArrangeBtn.setBackgroundResource(R.drawable.ic_arrange_type_selected);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart because the dialog window exists by then, and the layout is reapplied on
        // every start.
        initDialogLayout();
    }

    private void initDialogLayout() {
        Dialog dialog = getDialog();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.cl_common_page);
        // The first element of the returned array is taken as the window width, which makes the
        // dialog span the screen horizontally.
        int[] pixs = PhoneUtils.getScreenPix(GartaVoApp.getInstance());
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = pixs[0];
        layoutParams.gravity = Gravity.BOTTOM;
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        // The edited attributes take effect only once they are set back on the window.
        dialogWindow.setAttributes(layoutParams);
    }

    @OnClick({R.id.id_account_type_nurse_layout, R.id.id_account_type_nurse_arrange_layout})
    public void selectNurse(View view) {
        // Each branch sets both backgrounds so that exactly one option looks selected, then
        // records the matching type. Any other id changes nothing.
        switch (view.getId()) {
            case R.id.id_account_type_nurse_layout:
                nurseBtn.setBackgroundResource(R.drawable.ic_arrange_type_selected);
                nurseArrangeBtn.setBackgroundResource(R.drawable.ic_arrange_type_un_selected);
                selectUserType = UserType.normal;
                break;
            case R.id.id_account_type_nurse_arrange_layout:
                nurseBtn.setBackgroundResource(R.drawable.ic_arrange_type_un_selected);
                nurseArrangeBtn.setBackgroundResource(R.drawable.ic_arrange_type_selected);
                selectUserType = UserType.arrange_admin;
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.id_account_submit_btn)
    public void changeUserType(View view) {
        // When the user is not logged in, nothing is sent.
        AccessTokenKeeper tokenKeeper = AccessTokenKeeper.readAccessToken(getActivity());
        if (tokenKeeper.isLogin()) {
            RequestParams params = new RequestParams();
            params.put("uid", tokenKeeper.getOpenId());
            params.put("user_name", userName);
            // selectUserType must be non-null at this point, which holds once initView has matched
            // a type or any option has been clicked.
            params.put("user_type", selectUserType.getValue());
            ApiRequest.accountChangeUserType.request(this, params);
        }
    }

    /**
     * Returns the latest choice, which can differ from the value submitted if an option is clicked
     * after submitting.
     */
    public UserType getSelectUserType() {
        return selectUserType;
    }
}
