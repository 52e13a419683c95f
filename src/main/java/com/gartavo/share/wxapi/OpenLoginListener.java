/*
 * Only a success callback is declared, with no method for failure or cancel.
 */
package com.gartavo.share.wxapi;

/** 第三方（微信）登录授权结果，在主线程回调 */
public interface OpenLoginListener {

  void onSuccess(String accessToken, String openId);

}
