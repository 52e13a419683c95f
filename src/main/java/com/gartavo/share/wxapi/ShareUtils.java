/*
 * Static helpers that hand WeChat login credentials back on the main thread and pass share content
 * to the WeChat class.
 */
package com.gartavo.share.wxapi;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.WeChat;

/** 微信登录与分享 */
public class ShareUtils {

  /** 微信登录，授权得到的 access_token 和 openid 在主线程交给 listener */
  public static void loginWechat(Activity act, String appId, String appSecret,
      final OpenLoginListener listener) {
    // Both values are read on the calling thread before the post, so the listener receives them as
    // they were at call time.
    final String accessToken = WeChat.getAccessToken(act);
    final String openId = WeChat.getOpenId(act);
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        listener.onSuccess(accessToken, openId);
      }
    });
  }

  /** 以网页的形式分享到微信，imgUrl 可以为 null */
  public static void shareToWeiChat(Activity act, String appId, String appSecret, String title,
      String content, String imgUrl, String url) {
    WeChat.share(title, content, imgUrl, url);
  }

}
