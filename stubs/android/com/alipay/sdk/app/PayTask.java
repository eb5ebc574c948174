// Stand-in for Alipay's PayTask (billing, not served): no payment can be made here, so every payment answers unpaid unless a test sets it paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Set only by tests; no main code changes it. */
    private static volatile boolean paidForTest;

    public PayTask(Activity activity) {
    }

    /** Lets a test make the next payments succeed. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /**
     * Answers with the result map: resultStatus "9000" only when a test set it paid, else "4000"
     * (payment not made).
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paidForTest ? "9000" : "4000");
        result.put("result", paidForTest ? orderInfo : "");
        return result;
    }
}
