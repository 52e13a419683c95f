// Stand-in for the Umeng push SDK (not served in this API): no server is reached. enable() makes
// a registration id once per install and reports it on the main thread; aliases are kept in
// memory (type -> alias) for a run or a test to read.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PushAgent {

  private static PushAgent instance;

  private final Context context;
  private final Map<String, String> aliases = new HashMap<String, String>();
  private IUmengRegisterCallback registerCallback;

  private PushAgent(Context context) {
    this.context = context;
  }

  /** 每个 Application 一个实例 */
  public static synchronized PushAgent getInstance(Context context) {
    Context app = context.getApplicationContext();
    if (instance == null || instance.context != app) {
      instance = new PushAgent(app);
    }
    return instance;
  }

  /**
   * 开启推送。注册结果投递到主线程，所以紧接着 setRegisterCallback 设置的回调也能收到。
   */
  public void enable() {
    if (UmengRegistrar.getRegistrationId(context).isEmpty()) {
      UmengRegistrar.prefs(context).edit()
          .putString(UmengRegistrar.KEY_REGISTRATION_ID, UUID.randomUUID().toString())
          .commit();
    }
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        if (registerCallback != null) {
          registerCallback.onRegistered(UmengRegistrar.getRegistrationId(context));
        }
      }
    });
  }

  public void setRegisterCallback(IUmengRegisterCallback callback) {
    this.registerCallback = callback;
  }

  /** 同一 type 只保留一个 alias */
  public void addAlias(String alias, String type) throws Exception {
    aliases.put(type, alias);
  }

  /** 只有该 type 当前正是这个 alias 时才移除 */
  public void removeAlias(String alias, String type) throws Exception {
    if (alias.equals(aliases.get(type))) {
      aliases.remove(type);
    }
  }

  /** type -> alias */
  public Map<String, String> getAliases() {
    return aliases;
  }

}
