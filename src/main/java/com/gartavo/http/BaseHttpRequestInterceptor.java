/*
 * Adds five headers to each request it processes: OS version, app version code, a fixed terminal
 * name, channel and phone model.
 */
package com.gartavo.http;

import com.gartavo.core.GartaVoApp;
import com.gartavo.utils.PhoneUtils;

import java.io.IOException;

import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

/** 用于添加所有接口通用的请求头 */
public class BaseHttpRequestInterceptor implements HttpRequestInterceptor {

  /**
   * setHeader replaces an existing header with the same name, so any value a caller set for these
   * five names is overwritten here.
   */
  @Override
  public void process(HttpRequest request, HttpContext context) throws HttpException, IOException {
    // 在此行代码里面添加的所有参数，均为所有接口通用的参数。请酌情添加
    request.setHeader("systemVersion", String.valueOf(PhoneUtils.getSystemVersionCode()));
    // getInstance() is null until GartaVoApp.onCreate has run, so these headers need the app
    // started.
    request.setHeader("appVersionCode",
        String.valueOf(PhoneUtils.getAppVersionCode(GartaVoApp.getInstance())));
    request.setHeader("terminal", "android");
    request.setHeader("channel", PhoneUtils.getChannel(GartaVoApp.getInstance()));
    request.setHeader("model", PhoneUtils.getPhoneModel());
  }
}
