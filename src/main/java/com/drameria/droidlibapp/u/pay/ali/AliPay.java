/*
 * Runs an Alipay payment on a background thread and handles the outcome on the main thread. pay
 * builds the order string, captures the current activity, and hands the blocking payV2 call to the
 * application's executor. The result map is posted through the main-thread handler to onResult. On
 * status 9000, onResult sends the result string to PayActivity; on any other status it shows the
 * memo text.
 */
package com.drameria.droidlibapp.u.pay.ali;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.drameria.droid.library.u.ViewUtil;
import com.drameria.droidlibapp.a.PayActivity;
import com.drameria.droidlibapp.o.QuariZaApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * 支付宝支付：在后台线程调起支付，支付成功(9000)时把结果发到PayActivity的信箱BOX_ID_PAY_RESULT，否则提示失败原因
 */
public class AliPay {
    public static final int BOX_ID_PAY_RESULT = -2006577063;
    public static final String KEY_PAY_ALI_DATA = "KEY_PAY_ALI_DATA";

    private final QuariZaApplication appContext;
    /**
     * Bound to the main looper, so onResult, its toast and its message all run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AliPay(QuariZaApplication appContext) {
        this.appContext = appContext;
    }

    /**
     * 商户订单号：时间加三位随机数
     */
    public String getOutTradeNo() {
        // yyMMddHHmmss gives 12 digits and the random part adds 3, so the number is 15 characters.
        // Two calls in the same second share the first 12 digits.
        String time = new SimpleDateFormat("yyMMddHHmmss", Locale.CHINA).format(new Date());
        return time + String.format(Locale.CHINA, "%03d", new Random().nextInt(1000));
    }

    public void pay(String outTradeNo, String subject, String body, String price) {
        // Each field is wrapped in double quotes and the fields are joined with &, for example
        // out_trade_no="X"&subject="Y", ending with the utf-8 charset field.
        final String orderInfo = "out_trade_no=\"" + outTradeNo + "\"&subject=\"" + subject + "\"&body=\"" + body
                + "\"&total_fee=\"" + price + "\"&_input_charset=\"utf-8\"";
        // The activity is captured on the caller's thread before the background task starts.
        final Activity activity = appContext.CurrentActivity();
        appContext.execute(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the user finishes, so it has to run off the main thread.
                // Passing true asks the SDK to show its loading indicator.
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onResult(result);
                    }
                });
            }
        });
    }

    private void onResult(Map<String, String> result) {
        // Only status 9000 counts as success. Any other status, including a missing one, shows the
        // memo instead.
        if ("9000".equals(result.get("resultStatus"))) {
            Bundle letter = new Bundle();
            letter.putString(KEY_PAY_ALI_DATA, result.get("result"));
            appContext.sendMessage(PayActivity.class, BOX_ID_PAY_RESULT, letter);
        } else {
            ViewUtil.toast(appContext, "支付未完成：" + result.get("memo"));
        }
    }
}
