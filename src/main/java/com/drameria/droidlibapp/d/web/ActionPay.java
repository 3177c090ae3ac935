/*
 * Hands a payment request from the web page to the Ping++ SDK and reports the outcome back to the
 * page. startActivity reads the charge string from the bundle and passes it to
 * Pingpp.createPayment. The base class's intent launch is not used. When the SDK returns,
 * onActivityResult turns its pay_result string into a number and stores both in the shared JSON
 * object. It then publishes that object through the InterAction and calls sendMessage for every
 * result that carries the payment request code.
 */
package com.drameria.droidlibapp.d.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drameria.droid.library.o.DroidApplication;
import com.drameria.droid.library.o.Log;
import com.drameria.droidlibapp.a.PayActivity;
import com.drameria.droidlibapp.d.InterAction;
import com.drameria.droidlibapp.d.web.base.WebAction;
import com.pingplusplus.android.Pingpp;
import com.pingplusplus.android.PingppLog;

/**
 * 支付
 *
 */
public class ActionPay extends WebAction {

    public ActionPay(DroidApplication appContext, InterAction interAction) {
        super(appContext, interAction);
    }

    @Override
    public Class getIntentClass() {
        // Not used by this class's own startActivity, which is overridden and never builds an
        // intent from this class.
        return PayActivity.class;
    }

    public static final String PAY_WAY = "PAY_WAY";
    public static final String PAY_CHARGE = "PAY_CHARGE";

    @Override
    public void startActivity(Activity activity, Bundle letter) {
        letter.getInt(PAY_WAY);
        String charge = letter.getString(PAY_CHARGE);
        PingppLog.DEBUG = true;
        // The charge string is passed unchanged; the result comes back to onActivityResult under
        // Pingpp.REQUEST_CODE_PAYMENT.
        Pingpp.createPayment(activity, charge);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 处理返回值
         * "success" - 支付成功
         * "fail"    - 支付失败
         * "cancel"  - 取消支付
         * "invalid" - 支付插件未安装
         */
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                // The code goes 1 for success, 2 for cancel, 3 for fail and 4 for invalid; any
                // other string leaves it at 0.
                int resultCode_pay = 0;
                String result = data.getExtras().getString("pay_result");
                switch (result) {
                    case "success":
                        resultCode_pay = 1;
                        break;

                    case "fail":
                        resultCode_pay = 3;
                        break;

                    case "cancel":
                        resultCode_pay = 2;
                        break;

                    case "invalid":
                        resultCode_pay = 4;
                        break;

                }
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
                String msg = "result:" + result + "\t" + "error_msg:" + errorMsg + "\t" + "extraMsg:" + extraMsg;
                Log.e(tag, msg);
                addParam("resultCode", resultCode_pay);
                addParam("pay_result", result);
                // Success is set to 1 whenever the activity returned RESULT_OK, even for a failed
                // or cancelled payment, so the page must read resultCode for the real outcome.
                interAction.setResultSuccess(1);
                interAction.setResultData(getJsonObject());
            }
            // Runs even when resultCode is not RESULT_OK, so the page is notified with whatever
            // state the InterAction already holds.
            sendMessage();
        }
    }
}
