/*
 * Sets up the WeChat API from manifest meta-data and answers payment requests with a toast.
 * onCreate must run before pay.
 */
package com.drameria.droidlibapp.u.pay.micro;

import com.drameria.droid.library.u.ViewUtil;
import com.drameria.droidlibapp.o.QuariZaApplication;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付：应用号取自manifest的meta-data "WX_APP_ID"；需要已安装的微信客户端和商户服务端的预支付订单，
 * 二者缺一时提示无法支付
 */
public class MicroPay {
    public static final String META_APP_ID = "WX_APP_ID";

    private final QuariZaApplication appContext;
    private IWXAPI api;
    private boolean registered;

    public MicroPay(QuariZaApplication appContext) {
        this.appContext = appContext;
    }

    public void onCreate() {
        String appId = appContext.deviceInfo.getAppMetaData(META_APP_ID);
        api = WXAPIFactory.createWXAPI(appContext, appId);
        // The registration result is kept; when it is false, every pay call stops at the first
        // check.
        registered = api.registerApp(appId);
    }

    public void pay(String amount) {
        // If pay runs before onCreate, registered is still false, so the check short-circuits
        // before api, which is null, is used.
        if (!registered || !api.isWXAppInstalled()) {
            // An amount of 25, for example, produces a message that ends with 25 followed by the
            // yuan unit.
            ViewUtil.toast(appContext, "未安装微信或未配置微信支付，无法支付" + amount + "元");
            return;
        }
        // 预支付订单要由商户服务端创建，本应用没有该服务
        ViewUtil.toast(appContext, "无法获取预支付订单，支付未完成");
    }
}
