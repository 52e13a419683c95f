// Stand-in for the Umeng push SDK (not served in this API): registration callback of PushAgent.
package com.umeng.message;

public interface IUmengRegisterCallback {

  void onRegistered(String registrationId);

}
