// Stand-in for the Alipay SDK (a pay host; the real SDK calls Alipay's servers): no payment can be
// made here, so every order comes back unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** The SDK's result string: resultStatus 4000 (payment failed), as Alipay is not installed. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={4000};memo={支付宝未安装};result={}";
    }
}
