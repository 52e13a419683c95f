/*
 * Sizes and places the dialog of bottom-sheet subclasses each time it starts: full screen width,
 * three fifths of the screen height, anchored to the bottom, with its own background and window
 * animation.
 */
package com.melvodor.app.tool.fragment;

import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.gartavo.core.GartaVoApp;
import com.gartavo.utils.PhoneUtils;
import com.melvodor.app.tool.R;

/**
 * 自定义从底部弹出的对话框Fragment
 */
public abstract class BaseProgressBottomDialogFragment extends BaseProgressDialogFragment {

    @Override
    public void onStart() {
        // Runs after super.onStart, when the dialog and its window exist.
        super.onStart();
        initDialogLayout();
    }

    /**
     * 初始化对话框布局
     */
    private void initDialogLayout() {
        Dialog dialog = getDialog();
        Window dialogWindow = dialog.getWindow();
        // 设置背景
        dialogWindow.setBackgroundDrawableResource(R.color.cl_common_page);
        // 获得手机分辨率
        int[] pixs = PhoneUtils.getScreenPix(GartaVoApp.getInstance());
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // 设置宽
        layoutParams.width = pixs[0];
        // 设置高
        layoutParams.height = pixs[1] / 5 * 3;
        // 设置重力方向
        layoutParams.gravity = Gravity.BOTTOM;

        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        // 设置layoutParams
        dialogWindow.setAttributes(layoutParams);
    }
}
