/* Stand-in for the Ping++ SDK's payment screen: no payment channel here, so it answers at once, unpaid: "cancel" for a
   charge object (unless a test set another outcome with Pingpp.setNextPayResult), "fail" (invalid_charge) for anything else. */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivity extends Activity {
    static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        try {
            new JSONObject(getIntent().getStringExtra(EXTRA_CHARGE));
            String payResult = Pingpp.takePayResult();
            result.putExtra("pay_result", payResult);
            result.putExtra("error_msg", "cancel".equals(payResult) ? "user_cancelled" : "");
        } catch (JSONException | NullPointerException e) {
            result.putExtra("pay_result", "fail");
            result.putExtra("error_msg", "invalid_charge");
        }
        result.putExtra("extra_msg", "");
        setResult(RESULT_OK, result);
        finish();
    }
}
