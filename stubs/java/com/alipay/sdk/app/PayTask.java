/* Stand-in for the Alipay SDK's PayTask (an outside billing service; the SDK is not served): no payment can be
   made here, so every order is answered "6001" (not paid). Test code alone may hand it a Cashier that pays.
   Only the members the app calls are here. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** Answers one order string with Alipay's result map (resultStatus, result, memo). */
    public interface Cashier {
        Map<String, String> pay(String orderInfo);
    }

    /** The cashier in use; this stand-in's own pays nothing. */
    public static Cashier cashier = orderInfo -> {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付未完成");
        return result;
    };

    public PayTask(Activity activity) {
    }

    /** Pays the order; blocks until there is an answer, so it is called off the main thread. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        return cashier.pay(orderInfo);
    }
}
