/*
 * Sets up app-wide services when the process starts and keeps the Application in a static field,
 * so code without a Context can reach it. The analytics options are set before push and crash
 * reporting start.
 */
package com.gartavo.core;

import android.app.Application;

import com.gartavo.R;
import com.gartavo.push.UmengPush;
import com.gartavo.utils.PhoneUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

/** Application 类，做一些第三方SDK的初始化等 */
public class GartaVoApp extends Application {
  private static Application instance;

  @Override
  public void onCreate() {
    super.onCreate();

    instance = this;

    // 设置页面跳转时，记录页面名称统计，这样设置可以统计fragment中的页面跳转
    MobclickAgent.openActivityDurationTrack(false);
    // 不让友盟捕获未处理的异常
    MobclickAgent.setCatchUncaughtExceptions(false);// 手动处理

    UmengPush.getInstance().init(instance);

    // Crash reports carry the build channel from resources and the app version name, so reports
    // can be grouped by build.
    final CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
    strategy.setAppChannel(getString(R.string.channel));
    strategy.setAppVersion(PhoneUtils.getAppVersionName(this));

    CrashReport.initCrashReport(this, getString(R.string.bugly_app_id), false, strategy);
  }

  public static Application getInstance() {
    return instance;
  }

}
