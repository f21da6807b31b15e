/*
 * Stand-in for Alipay's SDK (billing, not served here): every payment answers unpaid, unless a
 * test has called answerPaidForTest.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String PAID = "9000";

    private static final String UNPAID = "6001";

    private static volatile boolean sPaidForTest;

    public PayTask(Activity activity) {
    }

    /** For tests only: makes the following payments answer paid (true) or unpaid (false). */
    public static void answerPaidForTest(boolean paid) {
        sPaidForTest = paid;
    }

    /**
     * No payment is made, unlike Alipay's SDK.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", sPaidForTest ? PAID : UNPAID);
        result.put("result", orderInfo);
        return result;
    }
}
