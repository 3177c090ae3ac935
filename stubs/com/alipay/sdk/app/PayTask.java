/* Stand-in for the Alipay SDK's PayTask (the Alipay cashier; no Alipay app or server here): payV2 answers as a payer who
   leaves the cashier unpaid (6001), unless a test has set the next payer's outcome with setNextResultStatus. */
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String nextResultStatus;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Only a test calls this: the outcome ("9000" paid, "6001" cancelled, "4000" failed, ...) of the next payV2. */
    public static synchronized void setNextResultStatus(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    private static synchronized String takeResultStatus() {
        String status = nextResultStatus == null ? "6001" : nextResultStatus;
        nextResultStatus = null;
        return status;
    }

    /** Blocks until the cashier closes; like the real one it must not be called on the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("payV2 called on the main thread");
        }
        String status = TextUtils.isEmpty(orderInfo) || activity == null ? "4000" : takeResultStatus();
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        // On success the real SDK returns Alipay's signed response here, not the order string
        // echoed back.
        result.put("result", "9000".equals(status) ? orderInfo : "");
        result.put("memo", memo(status));
        return result;
    }

    private static String memo(String status) {
        switch (status) {
            case "9000": return "";
            case "8000": return "正在处理中";
            case "6001": return "用户中途取消";
            case "6002": return "网络连接出错";
            default: return "订单支付失败";
        }
    }
}
