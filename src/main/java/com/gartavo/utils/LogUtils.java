/*
 * Thin wrappers over android.util.Log that write info and error entries under one fixed tag.
 */
package com.gartavo.utils;

import android.util.Log;

/** 日志工具 */
public class LogUtils {

  private static final String TAG = "gartavo";

  public static void info(String msg) {
    Log.i(TAG, msg);
  }

  public static void error(String msg, Throwable e) {
    Log.e(TAG, msg, e);
  }
}
