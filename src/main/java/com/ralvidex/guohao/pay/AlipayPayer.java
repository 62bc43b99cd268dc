/*
 * Runs an Alipay SDK payment off the calling thread and reports the outcome through a callback.
 * pay2 starts a worker thread that calls PayTask.pay with the order string, then posts the raw
 * result string to the handler field. The handler parses that string with PayResult and chooses
 * onComplete or onFailure from its resultStatus.
 */
package com.ralvidex.guohao.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.lang.ref.SoftReference;

public class AlipayPayer {

    private static final int SDK_PAY_FLAG = 1;

    /**
     * Held softly, so this object does not keep the activity strongly reachable; it is read on the
     * worker thread when the payment starts.
     */
    private SoftReference<Activity> activityRef;

    private PayCallback callback;

    public AlipayPayer(Activity activity, PayCallback callback) {
        activityRef = new SoftReference<Activity>(activity);
        this.callback = callback;
    }

    public void pay2(final String payInfo){

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                Activity activity = activityRef.get();
                PayTask alipay = new PayTask(activity);
                // PayTask.pay blocks until the SDK returns a result string, which is why it runs
                // on this worker thread and not the caller's.
                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Hands the result to the handler, so the callback runs on the handler's thread
                // and not on this worker.
                handler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created with no Looper argument, so it binds to the looper of the thread that constructs
     * this AlipayPayer, and that thread must have one.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.parse();

                    // Status 9000 calls onComplete and 8000 calls neither callback. Any other
                    // status, including a null one, calls onFailure.
                    String resultStatus = payResult.resultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        callback.onComplete();
                        // 支付成功
                    } else if(TextUtils.equals(resultStatus, "8000")) {
                        // 支付结果确认中
                    } else {
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        callback.onFailure();
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    public interface PayCallback {
        void onComplete();
        void onFailure();
    }
}
