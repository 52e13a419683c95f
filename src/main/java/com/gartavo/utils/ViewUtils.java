/*
 * Static UI helpers. Dialogs are built on the caller's context or on the fragment's activity, and
 * the other helpers use the application context or the view passed in.
 */
package com.gartavo.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.gartavo.core.GartaVoApp;

/** 界面工具：提示、对话框、布局 */
public class ViewUtils {

  /** setRadiusBg 的圆角半径（dp） */
  private static final float BG_RADIUS_DP = 4;

  public static void toast(String msg) {
    // The application context lets callers toast without an activity, but the call still needs a
    // thread that has a Looper.
    Toast.makeText(GartaVoApp.getInstance(), msg, Toast.LENGTH_SHORT).show();
  }

  public static void toast(int resId) {
    Toast.makeText(GartaVoApp.getInstance(), resId, Toast.LENGTH_SHORT).show();
  }

  /** 确认框：点"确定"时调用 okListener，"取消"只关闭 */
  public static void confirm(Context context, String msg, DialogInterface.OnClickListener okListener) {
    // The negative button has a null listener, yet it still dismisses the dialog when tapped.
    new AlertDialog.Builder(context)
        .setMessage(msg)
        .setPositiveButton("确定", okListener)
        .setNegativeButton("取消", null)
        .show();
  }

  /** 等待对话框（未显示），不可点外部取消 */
  public static Dialog progressWaitting(Fragment frag) {
    ProgressDialog dialog = new ProgressDialog(frag.getActivity());
    dialog.setMessage("请稍候...");
    dialog.setCanceledOnTouchOutside(false);
    // The caller shows and dismisses the dialog. Back can still cancel it, since only outside
    // touches are disabled.
    return dialog;
  }

  public static View inflateView(Context context, int layoutRes) {
    // With no parent, the layout's root layout params are ignored.
    return LayoutInflater.from(context).inflate(layoutRes, null);
  }

  /** 把 view 的背景设为圆角的纯色，color 为 Color.parseColor 可解析的字符串，如 "#RRGGBB" */
  @SuppressWarnings("deprecation")
  public static void setRadiusBg(View view, String color) {
    GradientDrawable bg = new GradientDrawable();
    bg.setColor(Color.parseColor(color));
    // Multiplying 4 dp by density gives pixels, for example 8 px at density 2.0.
    bg.setCornerRadius(BG_RADIUS_DP * view.getResources().getDisplayMetrics().density);
    view.setBackgroundDrawable(bg);
  }
}
