// Stand-in for the Umeng push SDK (not served in this API): reads the registration id that
// PushAgent.enable() made for this install.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

public class UmengRegistrar {

  static final String PREFS = "umeng_push_stand_in";
  static final String KEY_REGISTRATION_ID = "registration_id";

  /** 还没有注册（enable 之前）时为空串 */
  public static String getRegistrationId(Context context) {
    return prefs(context).getString(KEY_REGISTRATION_ID, "");
  }

  static SharedPreferences prefs(Context context) {
    return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
  }

}
