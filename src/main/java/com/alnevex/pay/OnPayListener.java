/*
 * Callback for a payment's outcome: success, failure or cancellation.
 */
package com.alnevex.pay;

/**
 * 支付结果，在主线程回调
 */
public interface OnPayListener {
    void onSuccess(String tag);

    void onFail(String message);

    void onCancel(String message);
}
