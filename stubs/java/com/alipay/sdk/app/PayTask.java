// Stand-in for the Alipay SDK's PayTask (billing, not rebuilt): pay answers that the order is not paid, unless a test's own call to setResultForTest gives the answer.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static final String UNPAID = "resultStatus={4000};memo={订单支付失败};result={}";
    private static volatile String resultForTest;

    public PayTask(Activity activity) {
    }

    /** For tests only: the raw result that pay gives from now on; null brings back the unpaid answer. */
    public static void setResultForTest(String result) {
        resultForTest = result;
    }

    /**
     * This ignores orderInfo and showLoading; the SDK opens its payment screen.
     */
    public String pay(String orderInfo, boolean showLoading) {
        String result = resultForTest;
        return result != null ? result : UNPAID;
    }
}
