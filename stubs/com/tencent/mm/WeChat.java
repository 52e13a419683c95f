// Stand-in: the WeChat open SDK (sign-in and sharing) cannot be had here. This class answers
// sign-in with an openid and access token made on this device, and records shares instead of
// sending them.
package com.tencent.mm;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class WeChat {

  /** 一条分享出去的消息 */
  public static class SharedMessage {
    public final String title;
    public final String content;
    public final String imgUrl;
    public final String url;

    SharedMessage(String title, String content, String imgUrl, String url) {
      this.title = title;
      this.content = content;
      this.imgUrl = imgUrl;
      this.url = url;
    }
  }

  private static final String PREFS = "wechat_stand_in";

  private static SharedMessage lastShared;

  public static String getOpenId(Context context) {
    return deviceValue(context, "openid");
  }

  public static String getAccessToken(Context context) {
    return deviceValue(context, "access_token");
  }

  /** 只记录，不显示任何界面 */
  public static void share(String title, String content, String imgUrl, String url) {
    lastShared = new SharedMessage(title, content, imgUrl, url);
  }

  /** 最近一次分享的消息，还没有分享过时为 null */
  public static SharedMessage getLastShared() {
    return lastShared;
  }

  // 第一次取时随机生成，之后本机一直不变
  private static String deviceValue(Context context, String key) {
    SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    String value = prefs.getString(key, null);
    if (value == null) {
      value = UUID.randomUUID().toString().replace("-", "");
      prefs.edit().putString(key, value).commit();
    }
    return value;
  }

}
