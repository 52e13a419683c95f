/*
 * A single shared helper that runs an Alipay payment and maps the returned status string to
 * listener callbacks. pay stores the listener and queues an EasyTask that calls PayTask.pay. The
 * task posts the raw result as an SDK_PAY_FLAG message, and handleMessage parses it with
 * PayResult. It then reports success, shows a pending toast, or reports failure.
 */
package com.gartavo.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.gartavo.pay.PayResultListener;
import com.gartavo.task.EasyTask;
import com.gartavo.utils.ViewUtils;

public class AlipayPayHelper {

  private static final int SDK_PAY_FLAG = 1;
  private static final int SDK_CHECK_FLAG = 2;

  private static final AlipayPayHelper instance = new AlipayPayHelper();

  /**
   * Each pay call overwrites this listener, so a result is delivered to the listener of the most
   * recent call.
   */
  private PayResultListener payReusltListener;

  private static final String PAY_STATUS_SUCCESS = "9000";
  private static final String PAY_STATUS_RESULT_WAIT = "8000";

  /**
   * The no-argument Handler uses the Looper of the thread that creates it. That is the thread that
   * first loads this class, because the instance is built in a static initializer.
   */
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case SDK_PAY_FLAG: {
          PayResult payResult = new PayResult((String) msg.obj);

          String resultStatus = payResult.getResultStatus();

          // 判断resultStatus 为9000则代表支付成功

          if (TextUtils.equals(resultStatus, PAY_STATUS_SUCCESS)) {
            if (payReusltListener != null) {
              payReusltListener.onPaySuccess();
            }
          } else if (TextUtils.equals(resultStatus, PAY_STATUS_RESULT_WAIT)) {
            // “8000”代表支付结果还在等待确认
            ViewUtils.toast("支付结果确认中");

          } else {
            // 其他值就判断为支付失败

            if (payReusltListener != null) {
              payReusltListener.onPayFails();
            }

          }
          break;
        }
        case SDK_CHECK_FLAG: {
          ViewUtils.toast("检查结果为：" + msg.obj);
          break;
        }
        default:
          break;
      }
    };
  };

  private AlipayPayHelper() {

  }

  public static AlipayPayHelper getInstance() {
    return instance;
  }

  /** 向支付宝请求支付 */
  public void pay(final Activity act, final String orderInfo,
      final PayResultListener payReusltListener) {
    this.payReusltListener = payReusltListener;

    EasyTask.addTask(new Runnable() {

      @Override
      public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(act);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(orderInfo);

        Message msg = new Message();
        msg.what = SDK_PAY_FLAG;
        msg.obj = result;
        mHandler.sendMessage(msg);

      }
    });
  }

}
