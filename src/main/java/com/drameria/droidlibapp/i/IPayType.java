/*
 * Lets a screen hand out its MicroPay and AliPay payment helpers.
 */
package com.drameria.droidlibapp.i;

import com.drameria.droidlibapp.u.pay.ali.AliPay;
import com.drameria.droidlibapp.u.pay.micro.MicroPay;

/**
 * 提供支付方式的页面
 */
public interface IPayType {

    MicroPay getMicroPay();

    AliPay getAliPay();
}
