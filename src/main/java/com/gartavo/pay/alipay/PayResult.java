/*
 * Extracts resultStatus from the semicolon-separated result string.
 */
package com.gartavo.pay.alipay;

/**
 * 解析支付宝返回的结果串：resultStatus={9000};result={...};memo={...}
 */
public class PayResult {

  private static final String KEY_STATUS = "resultStatus";

  /** 结果串里没有 resultStatus 时为 null */
  private String resultStatus;

  public PayResult(String rawResult) {
    for (String field : rawResult.split(";")) {
      if (field.startsWith(KEY_STATUS + "={")) {
        // From "resultStatus={9000}" this takes the text between "={" and the last "}", giving
        // "9000". A later match overwrites an earlier one.
        resultStatus = field.substring(field.indexOf("={") + 2, field.lastIndexOf("}"));
      }
    }
  }

  public String getResultStatus() {
    return resultStatus;
  }

}
