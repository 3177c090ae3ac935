/*
 * Opens PayActivity for order "订单1" and drives its buttons by their visible labels. shown finds
 * the single view with a given text, and pay clicks it and polls for a new toast because the
 * payment answers off the main thread. The first payment must answer with the cancelled text.
 * After PayTask.setNextResultStatus("9000"), it must answer with a success text carrying
 * out_trade_no and total_fee "0.01". The second button must answer that it cannot pay 0.01.
 */
package com.drameria.droidlibapp.a;

import android.view.View;

import com.alipay.sdk.app.PayTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    /**
     * Fails unless exactly one view matches. findViewsWithText matches case-insensitively on
     * containment, so a label that also appears inside another view's text would give a count
     * above 1.
     */
    private static View shown(PayActivity cashier, String text) {
        ArrayList<View> views = new ArrayList<View>();
        cashier.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text, 1, views.size());
        return views.get(0);
    }

    /** Clicks the cashier's button with this label and waits for the toast that answers it (Alipay pays off the main thread). */
    private static String pay(PayActivity cashier, String label) throws InterruptedException {
        int shown = ShadowToast.shownToastCount();
        shown(cashier, label).performClick();
        // Polls at most 500 times at 10 ms, about 5 seconds, idling the main looper each round so
        // a toast posted from the background thread gets shown. If no new toast appears, the
        // previous toast is returned and the caller's assertion fails.
        for (int i = 0; i < 500 && ShadowToast.shownToastCount() == shown; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void cashierPaysWithAlipayOnlyWhenThePayerPaysAndWeChatNeedsTheApp() throws Exception {
        PayActivity cashier = Robolectric.buildActivity(PayActivity.class, PayActivity.getIntent(RuntimeEnvironment.getApplication(), "订单1")).setup().get();
        shadowOf(getMainLooper()).idle();
        shown(cashier, "收银台");

        assertEquals("支付未完成：用户中途取消", pay(cashier, "支付宝支付"));
        // Sets the status the next PayTask call reports; without it the click above got the
        // cancelled text.
        PayTask.setNextResultStatus("9000");
        String paid = pay(cashier, "支付宝支付");
        assertTrue(paid, paid.startsWith("支付成功out_trade_no=") && paid.contains("total_fee=\"0.01\""));

        assertEquals("未安装微信或未配置微信支付，无法支付0.01元", pay(cashier, "微信支付"));
    }
}
