/*
 * Drives the payment call (id 6) and the QR scan call (id 7), both of which answer only after an
 * activity result. pay sends a charge with payWay 1, checks that a Pingpp.REQUEST_CODE_PAYMENT
 * activity was started, then builds that PaymentActivity from the same intent. It hands either the
 * payment activity's own result or a bare RESULT_CANCELED back to HomeActivity, and only then
 * reads the answer for the crumb.
 */
package com.drameria.droidlibapp.d;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.Pingpp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPayAndScanTest {

    private JsonObject pay(Page page, String charge, boolean backOut) throws Exception {
        // The charge is sent as a quoted JSON string inside the request, not as a nested object.
        String crumb = page.call(6, "{\"payWay\":1,\"charge\":" + new JsonPrimitive(charge) + "}");
        ShadowActivity.IntentForResult started = shadowOf(page.home).getNextStartedActivityForResult();
        assertEquals(Pingpp.REQUEST_CODE_PAYMENT, started.requestCode);
        // PaymentActivity runs from the started intent and sets its own result code and intent,
        // which are fed back unchanged when backOut is false.
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, started.intent).setup().get();
        if (backOut) {
            shadowOf(page.home).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        } else {
            shadowOf(page.home).receiveResult(started.intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        }
        return page.answer(crumb);
    }

    @Test
    public void pingppPaymentAnswersEachOutcomeCode() throws Exception {
        Page page = new Page();
        String charge = "{\"id\":\"ch_1\",\"amount\":1}";
        // With no outcome primed, the payment activity reports "cancel", which must appear as
        // resultCode 2 with pay_result "cancel".
        JsonObject unpaid = pay(page, charge, false);
        assertEquals(2, unpaid.getAsJsonObject("data").get("resultCode").getAsInt());
        assertEquals("cancel", unpaid.getAsJsonObject("data").get("pay_result").getAsString());

        // Primes the next payment to report "success", which must give result 1 and resultCode 1.
        Pingpp.setNextPayResult("success");
        JsonObject paid = pay(page, charge, false);
        assertEquals(1, paid.get("result").getAsInt());
        assertEquals(1, paid.getAsJsonObject("data").get("resultCode").getAsInt());


        // A bare RESULT_CANCELED with no intent gives result 0 and no data. This differs from the
        // "cancel" the payment activity itself reports above, which still carries data.
        JsonObject backedOut = pay(page, charge, true);
        assertEquals(0, backedOut.get("result").getAsInt());
        assertNull(backedOut.get("data"));
    }

    @Test
    public void qrScanAnswersTheScannedTextAndNothingOnCancel() throws Exception {
        Page page = new Page();
        // The scan must start the "com.google.zxing.client.android.SCAN" action. RESULT_OK with a
        // SCAN_RESULT extra answers result 1 with scanRes, and RESULT_CANCELED answers 0 with no
        // data.
        String crumb = page.call(7, "");
        ShadowActivity.IntentForResult scan = shadowOf(page.home).getNextStartedActivityForResult();
        assertEquals("com.google.zxing.client.android.SCAN", scan.intent.getAction());
        shadowOf(page.home).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "https://qr.example/p/42"));
        JsonObject scanned = page.answer(crumb);
        assertEquals(1, scanned.get("result").getAsInt());
        assertEquals("https://qr.example/p/42", scanned.getAsJsonObject("data").get("scanRes").getAsString());

        crumb = page.call(7, "");
        scan = shadowOf(page.home).getNextStartedActivityForResult();
        shadowOf(page.home).receiveResult(scan.intent, Activity.RESULT_CANCELED, null);
        JsonObject cancelled = page.answer(crumb);
        assertEquals(0, cancelled.get("result").getAsInt());
        assertNull(cancelled.get("data"));
    }
}
