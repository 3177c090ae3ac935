/*
 * Starts Alipay or WeChat payments and reports outcomes through result, which posts to the main
 * thread and reads the listener only when the posted task runs. Alipay runs synchronously on a
 * worker thread, and its status is mapped as soon as it returns. WeChat only sends a request; its
 * outcome arrives later through onResp on the shared instance. Startup errors such as bad
 * parameters, a missing WeChat app or a failed send go through the same path.
 */
package com.alnevex.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.Map;

/**
 * 支付宝、微信支付。结果在主线程交给结果到达时设置的 OnPayListener（调用方在 pay 之后才设置）。
 * 微信的结果由应用的 wxapi.WXPayEntryActivity 交回：
 * WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), PayUnit.getInstance())
 */
public class PayUnit implements IWXAPIEventHandler {
    public static final int PAY_TYPE_ALIPAY = 0;
    public static final int PAY_TYPE_WX = 1;

    /**
     * Single shared instance, so the entry activity's handleIntent reaches the same listener that
     * pay's caller set.
     */
    private static final PayUnit instance = new PayUnit();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPayListener onPayListener;

    public static PayUnit getInstance() {
        return instance;
    }

    public void setOnPayListener(OnPayListener onPayListener) {
        this.onPayListener = onPayListener;
    }

    /**
     * An unknown payType does nothing and reports nothing.
     */
    public void pay(Activity activity, int payType, String payInfo) {
        if (payType == PAY_TYPE_ALIPAY) {
            payAli(activity, payInfo);
        } else if (payType == PAY_TYPE_WX) {
            payWx(activity, payInfo);
        }
    }

    private void payAli(final Activity activity, final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on its own thread, never the main
        // one.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                String status = result.get("resultStatus");
                String memo = result.get("memo");
                // Status "9000" maps to success with the "result" text, and "6001" to cancel with
                // memo. Any other status is a failure, with memo or a default message.
                if ("9000".equals(status)) {
                    result(0, result.get("result"));
                } else if ("6001".equals(status)) {
                    result(1, memo);
                } else {
                    result(2, memo == null || memo.isEmpty() ? "支付失败" : memo);
                }
            }
        }, "alipay").start();
    }

    private void payWx(Activity activity, String json) {
        PayReq req = new PayReq();
        try {
            // A missing key or a non-object string throws, and the payment fails with a parameter
            // error before WeChat is contacted.
            JSONObject object = new JSONObject(json);
            req.appId = string(object, "appid");
            req.partnerId = string(object, "partnerid");
            req.prepayId = string(object, "prepayid");
            req.nonceStr = string(object, "noncestr");
            req.timeStamp = string(object, "timestamp");
            req.packageValue = string(object, "package");
            req.sign = string(object, "sign");
        } catch (JSONException | RuntimeException e) {
            result(2, "支付参数错误");
            return;
        }
        // The API is created and registered with the appid taken from the order itself.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId);
        api.registerApp(req.appId);
        // These two checks are the only immediate outcomes. A successful send reports nothing
        // here; the result comes through onResp.
        if (!api.isWXAppInstalled()) {
            result(2, "请先安装微信");
        } else if (!api.sendReq(req)) {
            result(2, "微信支付调起失败");
        }
    }

    /** Gson writes numbers read into an Object as doubles (1.7E9): give them back as plain digits */
    private static String string(JSONObject object, String key) throws JSONException {
        Object value = object.get(key);
        return value instanceof Number ? new BigDecimal(value.toString()).toBigInteger().toString() : value.toString();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses that are not pay results are ignored.
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // On success the tag passed to onSuccess is the prepayId from the response.
            result(0, ((PayResp) resp).prepayId);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            result(1, resp.errStr);
        } else {
            result(2, resp.errStr == null || resp.errStr.isEmpty() ? "支付失败" : resp.errStr);
        }
    }

    /** 0 成功，1 取消，2 失败；总是经主线程队列，监听在结果到达时才读取 */
    private void result(final int what, final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Whichever listener is set when the task runs is notified; if none is set, the
                // result is dropped.
                OnPayListener listener = onPayListener;
                if (listener == null) {
                    return;
                }
                if (what == 0) {
                    listener.onSuccess(message);
                } else if (what == 1) {
                    listener.onCancel(message);
                } else {
                    listener.onFail(message);
                }
            }
        });
    }
}
