package com.gartavo.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.HttpResponseInterceptor;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 全局唯一的异步 HTTP 客户端。POST 的 RequestParams 按 loopj 默认以 UTF-8 表单编码发送。
 */
public class HttpHelper {

  private static final HttpHelper instance = new HttpHelper();

  private final AsyncHttpClient client = new AsyncHttpClient();

  private HttpHelper() {
    // 每个请求都带上通用请求头
    ((DefaultHttpClient) client.getHttpClient())
        .addRequestInterceptor(new BaseHttpRequestInterceptor());
  }

  public static HttpHelper getInstance() {
    return instance;
  }

  public void get(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
    client.get(url, params, responseHandler);
  }

  public void post(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
    client.post(url, params, responseHandler);
  }

  /** An added interceptor replaces the one of its class added before, and runs for every later response. */
  public void addResponseInterceptor(HttpResponseInterceptor interceptor) {
    ((DefaultHttpClient) client.getHttpClient()).removeResponseInterceptorByClass(interceptor.getClass());
    ((DefaultHttpClient) client.getHttpClient()).addResponseInterceptor(interceptor);
  }

}
