// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): Alipay is a billing service that isn't here, and the
// served SDK 15.8.12 doesn't run its pay flow under Robolectric (it answers 5000 "重复请求" at once, and Robolectric
// can't instrument its bytecode). Only the members the app calls.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Nothing is paid: payV2 answers that the payment was not completed, unless a test stands for the paying user. */
public class PayTask {
    /** The user's side of the Alipay cashier: pays the order and answers true. Set by tests only. */
    public interface Payer {
        boolean pay(String orderInfo);
    }

    private static Payer payer;

    public static void setPayer(Payer p) {
        payer = p;
    }

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        Payer p = payer;
        if (p != null && p.pay(orderInfo)) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
        }
        result.put("result", "");
        return result;
    }
}
