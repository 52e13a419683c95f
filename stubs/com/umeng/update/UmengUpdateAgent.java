// Stand-in for the Umeng update SDK (not served): checks nothing and never finds an update; it
// only counts the checks, for a run or a test to read.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

  /** silentUpdate 被调用的次数 */
  public static int checkCount;

  /** 不会有更新界面，样式无用 */
  public static void setUpdateUIStyle(int style) {
  }

  public static void silentUpdate(Context context) {
    checkCount++;
  }

}
