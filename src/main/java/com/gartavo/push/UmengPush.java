/*
 * Eager singleton. Its init obtains the library's PushAgent tied to the given application and does
 * nothing else.
 */
package com.gartavo.push;

import android.app.Application;

import com.umeng.message.PushAgent;

/** 友盟推送初始化 */
public class UmengPush {

  private static final UmengPush instance = new UmengPush();

  private UmengPush() {
  }

  public static UmengPush getInstance() {
    return instance;
  }

  /**
   * 为应用创建推送代理。开启推送（enable）和注册回调由启动页负责。
   */
  public void init(Application app) {
    PushAgent.getInstance(app);
  }

}
