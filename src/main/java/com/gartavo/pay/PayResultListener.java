/*
 * A callback pair that reports whether a payment succeeded or failed.
 */
package com.gartavo.pay;

/** 支付结果回调，在主线程调用 */
public interface PayResultListener {

  void onPaySuccess();

  void onPayFails();

}
