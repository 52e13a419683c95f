/*
 * Shows a help overlay, inflated from a layout, as a popup across an activity's visible frame.
 * Both handle overloads lead to handleForLayout. Clicking the layout's common parent dismisses the
 * popup and stores false in preferences under the enum constant's name, and isShow reads that
 * flag.
 */
package com.melvodor.app.tool.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.melvodor.app.tool.R;
import com.melvodor.app.tool.common.PerferencesHelper;

/**
 * 用于各版帮助的提示显示
 */
public class ViewHelpProvider {
	/**
	 * Created eagerly; the class keeps no per-call state, so every caller shares this one
	 * instance.
	 */
	private static final ViewHelpProvider instance = new ViewHelpProvider();

	private ViewHelpProvider() {

	}

	public static ViewHelpProvider getInstance() {
		return instance;
	}

	public PopupWindow handle(Activity act, VersionShowEnum nameEnum,
			int resId) {
		return handle(act, nameEnum, resId, null);
	}

	public PopupWindow handle(Activity act, VersionShowEnum nameEnum,
			int resId, IViewHelperCallback callback) {
		return handleForLayout(act, nameEnum, resId, callback);
	}

	public static Rect getAppRect(Activity act) {
		Rect rc = new Rect();
		act.getWindow().getDecorView().getWindowVisibleDisplayFrame(rc);

		return rc;
	}

	private PopupWindow handleForLayout(Activity act,
			final VersionShowEnum nameEnum, int layoutResId,
			IViewHelperCallback callback) {
		PopupWindow helpWindow = null;
		// Returns null without inflating anything when the activity is null or finishing or no
		// enum is given.
		if (act == null || act.isFinishing() || nameEnum == null) {
			return helpWindow;
		}
		View view = LayoutInflater.from(act).inflate(layoutResId, null);
		if (callback != null) {
			callback.beforeShow(view);
		}
		View parentView = act.getWindow().getDecorView();
		Rect appRect = getAppRect(act);
		if (appRect != null) {
			// The popup is as wide as the visible frame, fills the parent's height and is
			// focusable.
			helpWindow = new PopupWindow(view, appRect.width(),
					ViewGroup.LayoutParams.FILL_PARENT, true);
			helpWindow.setAnimationStyle(android.R.style.Animation);
			helpWindow.showAtLocation(parentView, Gravity.NO_GRAVITY,
					appRect.left, 0);
			View layoutParent = view
					.findViewById(R.id.view_help_common_parent);
			// A layout without this id gets no dismiss handler and never clears its flag.
			if (layoutParent != null) {
				final PopupWindow window = helpWindow;
				layoutParent.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						window.dismiss();
						setStatusHide(nameEnum);
					}
				});

			}
			// Consumes every key event that reaches the inflated view.
			view.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					return true;
				}
			});
			helpWindow.update();
		}
		return helpWindow;
	}

	/**
	 * 锁定Home键
	 */
	public void lockHomeKey(Activity act) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			// window flag with only the highest bit set
			act.getWindow().setFlags(0x80000000, 0x80000000);
		} else {
			act.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
		}
	}

	/**
	 * 检查是否需要放回提示View
	 */
	public boolean isShow(VersionShowEnum nameEnum) {
		// Defaults to true, so a tip counts as unseen until setStatusHide stores false; handle
		// never checks this itself.
		return PerferencesHelper.getInstance().readBoolean(nameEnum.name(),
				true);
	}

	/**
	 * 设一定都被显示过了
	 * 
	 * @param nameEnum
	 */
	private void setStatusHide(VersionShowEnum nameEnum) {
		PerferencesHelper.getInstance().saveBoolean(nameEnum.name(), false);
	}

	public interface IViewHelperCallback {
		void beforeShow(View viewHelper);
	}

}
