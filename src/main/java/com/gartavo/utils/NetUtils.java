/*
 * Maps the active network from ConnectivityManager onto the four NetType values.
 */
package com.gartavo.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.gartavo.core.GartaVoApp;

/** 网络状态工具 */
public class NetUtils {

  /** 网络类型 */
  public enum NetType {
    TYPE_NONE, TYPE_WIFI, TYPE_MOBILE, TYPE_OTHER
  }

  /** 当前已连接的网络类型，没有已连接的网络时为 TYPE_NONE */
  public static NetType checkNet() {
    ConnectivityManager cm = (ConnectivityManager) GartaVoApp.getInstance()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = cm.getActiveNetworkInfo();
    // getActiveNetworkInfo returns null when there is no default network. A network that exists
    // but is still connecting also counts as none.
    if (info == null || !info.isConnected()) {
      return NetType.TYPE_NONE;
    }
    switch (info.getType()) {
      case ConnectivityManager.TYPE_WIFI:
        return NetType.TYPE_WIFI;
      case ConnectivityManager.TYPE_MOBILE:
        return NetType.TYPE_MOBILE;
      // Any other connected type, such as ethernet, becomes TYPE_OTHER.
      default:
        return NetType.TYPE_OTHER;
    }
  }
}
