/* Stand-in for the Ping++ SDK's Pingpp: createPayment opens the payment screen for result (see PaymentActivity). */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 241;
    private static String nextPayResult;

    /** Only a test calls this: the pay_result ("success", "cancel", "fail", "invalid") of the next payment of a charge. */
    public static synchronized void setNextPayResult(String payResult) {
        nextPayResult = payResult;
    }

    static synchronized String takePayResult() {
        String payResult = nextPayResult == null ? "cancel" : nextPayResult;
        nextPayResult = null;
        return payResult;
    }

    public static void createPayment(Activity activity, String charge) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra(PaymentActivity.EXTRA_CHARGE, charge);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}
