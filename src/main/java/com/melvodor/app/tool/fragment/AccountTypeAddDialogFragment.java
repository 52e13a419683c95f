/*
 * Bottom-sheet dialog for choosing a user type, normal or arrange admin, for its parent
 * AccountAddUserTypeFragment. Tapping a row swaps the selected and unselected drawables on the two
 * indicators and stores the matching Constants.UserType in the parent. Submitting dismisses the
 * dialog and shows the name of the parent's stored type in the parent's label. Each time the
 * dialog starts, its window is set to the full screen width and anchored to the bottom.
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

import com.gartavo.core.GartaVoApp;
import com.gartavo.utils.PhoneUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.common.Constants;

public class AccountTypeAddDialogFragment extends BaseProgressDialogFragment {
    @Bind(R.id.id_account_type_nurse_btn)
    protected View nurseBtn;

    @Bind(R.id.id_account_type_nurse_arrange_btn)
    protected View nurseArrangeBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title bar has to be removed before super creates the content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int obtainContentRes() {
        return R.layout.frag_account_type_dialog;
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onStart() {
        // The window layout is applied after super.onStart, once the dialog window exists, and
        // again on each start.
        super.onStart();
        initDialogLayout();
    }

    private void initDialogLayout(){
        Dialog dialog = getDialog();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.cl_common_page);
        int[] pixs = PhoneUtils.getScreenPix(GartaVoApp.getInstance());
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // The first entry returned by getScreenPix is used as the dialog width.
        layoutParams.width = pixs[0];
        layoutParams.gravity = Gravity.BOTTOM;
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        // The changed layoutParams only take effect once they are passed back through
        // setAttributes.
        dialogWindow.setAttributes(layoutParams);
    }

    @OnClick({R.id.id_account_type_nurse_layout, R.id.id_account_type_nurse_arrange_layout})
    public void selectNurse(View v){
        // Both rows need this dialog to be hosted by AccountAddUserTypeFragment; otherwise the
        // cast fails.
        AccountAddUserTypeFragment addUserTypeFragment = (AccountAddUserTypeFragment)getParentFragment();
        // A view with any other id falls through the switch and changes nothing.
        switch (v.getId()){
            case R.id.id_account_type_nurse_layout:
                nurseBtn.setBackgroundResource(R.drawable.ic_arrange_type_selected);
                nurseArrangeBtn.setBackgroundResource(R.drawable.ic_arrange_type_un_selected);
                addUserTypeFragment.setSelectUserType(Constants.UserType.normal);
                break;

            case R.id.id_account_type_nurse_arrange_layout:
                nurseBtn.setBackgroundResource(R.drawable.ic_arrange_type_un_selected);
                nurseArrangeBtn.setBackgroundResource(R.drawable.ic_arrange_type_selected);
                addUserTypeFragment.setSelectUserType(Constants.UserType.arrange_admin);
                break;
        }
    }

    @OnClick(R.id.id_account_submit_btn)
    public void changeUserType(View v){
        getDialog().dismiss();
        AccountAddUserTypeFragment addUserTypeFragment = (AccountAddUserTypeFragment)getParentFragment();
        // If no row was tapped, the label shows whatever type the parent already held.
        Constants.UserType selectType = addUserTypeFragment.getSelectUserType();
        addUserTypeFragment.getUserTypeText().setText(selectType.getName());
    }
}
