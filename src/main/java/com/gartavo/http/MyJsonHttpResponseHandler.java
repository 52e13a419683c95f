/*
 * A loopj JSON response handler that turns the body into an instance of the class given by the
 * subclass's last type argument. In test mode it instead reads that instance from an assets file.
 * The start, success, failure and retry callbacks are empty for subclasses to override.
 */
package com.gartavo.http;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.gartavo.utils.FileUtils;
import com.gartavo.utils.JsonUtils;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.apache.http.Header;

public class MyJsonHttpResponseHandler<Caller, T> extends BaseJsonHttpResponseHandler<T> {

  /** HTTP请求 方法 调用者 的类型 （eg：activity，或者fragment） */
  protected Caller caller;
  protected Class<T> clazz;

  private boolean isTest;

  public MyJsonHttpResponseHandler() {
    doGetClass();
  }

  public void init(Caller caller) {
    this.caller = caller;
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, Throwable throwable,
      String rawJsonResponse, T page) {

  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, T page) {

  }

  @Override
  public void onRetry(int retryNo) {

  }

  @Override
  protected T parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
    T result;
    // In test mode the network body and failure flag are ignored; for clazz User the file read is
    // test/User.txt on Android.
    if (isTest) {
      // 测试数据
      String file = "test" + File.separator + clazz.getSimpleName() + ".txt";
      String json = FileUtils.getFromAssets(file);
      result = JsonUtils.fromJson(json, clazz);
    } else {
      // A failed response is never parsed, so onFailure receives null as page.
      result = isFailure ? null : JsonUtils.fromJson(rawJsonData, clazz);
    }
    return result;
  }

  public void setTest(boolean isTest) {
    this.isTest = isTest;
  }

  // 取子类声明的最后一个泛型参数作为解析的目标类型
  private void doGetClass() {
    // Needs a direct subclass that fixes the type arguments, for example new
    // MyJsonHttpResponseHandler<Activity, User>() {}, which yields User; otherwise a cast here
    // throws while the object is being constructed.
    Type genType = this.getClass().getGenericSuperclass();
    Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
    this.clazz = (Class<T>) params[params.length - 1];
  }

}
