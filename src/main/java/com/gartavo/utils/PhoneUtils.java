/*
 * Static getters for device and app details. The version code and name both come from the app's
 * own PackageInfo through getPackageInfo, which turns a missing package into null.
 */
package com.gartavo.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import com.gartavo.R;

/** 手机与应用信息 */
public class PhoneUtils {

  /** 应用版本号，取不到时为 0 */
  public static int getAppVersionCode(Context context) {
    PackageInfo info = getPackageInfo(context);
    return info == null ? 0 : info.versionCode;
  }

  /** 应用版本名，取不到时为 null */
  public static String getAppVersionName(Context context) {
    PackageInfo info = getPackageInfo(context);
    return info == null ? null : info.versionName;
  }

  /** 系统 SDK 版本 */
  public static int getSystemVersionCode() {
    return Build.VERSION.SDK_INT;
  }

  /** 渠道，即字符串资源 channel */
  public static String getChannel(Context context) {
    return context.getString(R.string.channel);
  }

  /** 手机型号 */
  public static String getPhoneModel() {
    return Build.MODEL;
  }

  /** 屏幕宽、高（像素） */
  public static int[] getScreenPix(Context context) {
    DisplayMetrics dm = context.getResources().getDisplayMetrics();
    // Taken from the current resources, so the pair follows the present orientation.
    return new int[] {dm.widthPixels, dm.heightPixels};
  }

  private static PackageInfo getPackageInfo(Context context) {
    try {
      // Flags of 0 ask for only the basic package record, which is enough for versionCode and
      // versionName.
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      return null;
    }
  }
}
