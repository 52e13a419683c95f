// Stand-in for the Alipay billing SDK: no payment is made. pay() always answers unpaid
// (resultStatus 6001, user cancelled) unless a test sets testResultStatus.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

  /** Test-only: a test may set "9000" to be answered paid. The app never sets it. */
  public static String testResultStatus = "6001";

  public PayTask(Activity activity) {
  }

  /** 结果串格式：resultStatus={...};result={...};memo={...} */
  public String pay(String orderInfo) {
    return "resultStatus={" + testResultStatus + "};result={};memo={}";
  }

}
