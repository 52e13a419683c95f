/*
 * Finishes the given activity on a second back press within EXIT_INTERVAL of the first. Any other
 * press records its time and shows a hint toast.
 */
package com.gartavo.core;

import android.app.Activity;
import android.os.SystemClock;

import com.gartavo.utils.ViewUtils;

/**
 * 双击返回键退出：第一次按返回键提示，在 EXIT_INTERVAL 毫秒内再按一次则关闭 Activity。
 */
public class DoubleClickExitHelper {

  private static final long EXIT_INTERVAL = 2000;

  private final Activity activity;
  /** 上次按返回键的时间，初始值保证第一次按下只提示 */
  private long lastPressTime = -EXIT_INTERVAL;

  public DoubleClickExitHelper(Activity activity) {
    this.activity = activity;
  }

  /** 在页面收到返回键时调用 */
  public void onBackPressed() {
    long now = SystemClock.uptimeMillis();
    // For presses at 5000 and 6500 ms, 1500 < 2000, so the activity finishes.
    if (now - lastPressTime < EXIT_INTERVAL) {
      activity.finish();
    } else {
      lastPressTime = now;
      ViewUtils.toast("再按一次退出程序");
    }
  }
}
