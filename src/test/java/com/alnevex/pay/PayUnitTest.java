package com.alnevex.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Payments as DepositRechargeFragment makes them: pay() first, the listener set right after. */
@RunWith(RobolectricTestRunner.class)
public class PayUnitTest {
    private static final String WX_PAYLOAD = "{\"appid\":\"wx0a1b2c3d4e5f6789\",\"partnerid\":\"1900000109\","
            + "\"prepayid\":\"wx201410272009395522657a690389285100\",\"noncestr\":\"5K8264ILTKCH16CQ2502SI8ZNMTM67VS\","
            + "\"timestamp\":1700000000,\"package\":\"Sign=WXPay\",\"sign\":\"C380BEC2BFD727A4B6845133519F3AD6\"}";

    private Activity activity;
    private final List<String> outcomes = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void pay(int payType, String payInfo) {
        PayUnit.getInstance().pay(activity, payType, payInfo);
        PayUnit.getInstance().setOnPayListener(new OnPayListener() {
            @Override
            public void onSuccess(String tag) {
                outcomes.add("paid");
            }

            @Override
            public void onFail(String message) {
                outcomes.add("failed " + message);
            }

            @Override
            public void onCancel(String message) {
                outcomes.add("cancelled");
            }
        });
    }

    /** Alipay answers on its own thread; the outcome is handed over on the main thread. */
    private void awaitOutcome(int count) throws InterruptedException {
        for (int i = 0; i < 500 && outcomes.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(outcomes.toString(), count, outcomes.size());
    }

    @Test
    public void alipayIsUnpaidUnlessThePayerPays() throws InterruptedException {
        pay(PayUnit.PAY_TYPE_ALIPAY, "app_id=2021000000000000&biz_content=%7B%7D&sign=abc");
        awaitOutcome(1);
        PayTask.setNextResultStatus("9000");
        pay(PayUnit.PAY_TYPE_ALIPAY, "app_id=2021000000000000&biz_content=%7B%7D&sign=abc");
        awaitOutcome(2);
        PayTask.setNextResultStatus("4000");
        pay(PayUnit.PAY_TYPE_ALIPAY, "app_id=2021000000000000&biz_content=%7B%7D&sign=abc");
        awaitOutcome(3);
        assertEquals("[cancelled, paid, failed 订单支付失败]", outcomes.toString());
    }

    @Test
    public void wechatAnswersThroughItsEntryActivity() {
        // the server's prepay object, read by Gson into an Object and written back as the app does
        String payInfo = new Gson().toJson(new Gson().fromJson(WX_PAYLOAD, Object.class));

        pay(PayUnit.PAY_TYPE_WX, payInfo);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[failed 请先安装微信]", outcomes.toString());

        WXAPIFactory.setNextPayErrCode(BaseResp.ErrCode.ERR_OK);
        pay(PayUnit.PAY_TYPE_WX, payInfo);
        Intent answer = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getPackageName() + ".wxapi.WXPayEntryActivity", answer.getComponent().getClassName());
        // what the app's WXPayEntryActivity does with it
        assertTrue(WXAPIFactory.createWXAPI(activity, null).handleIntent(answer, PayUnit.getInstance()));
        shadowOf(Looper.getMainLooper()).idle();

        WXAPIFactory.setNextPayErrCode(BaseResp.ErrCode.ERR_USER_CANCEL);
        pay(PayUnit.PAY_TYPE_WX, payInfo);
        WXAPIFactory.createWXAPI(activity, null).handleIntent(shadowOf(activity).getNextStartedActivity(), PayUnit.getInstance());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[failed 请先安装微信, paid, cancelled]", outcomes.toString());
    }
}
