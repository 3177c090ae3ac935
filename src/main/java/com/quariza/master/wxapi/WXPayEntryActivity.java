package com.quariza.master.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.alnevex.pay.PayUnit;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat returns a payment's result by starting this activity of the app's package; it hands the
 * result to PayUnit and closes.
 */
public class WXPayEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result arrives in the starting intent. finish() follows at once because this
        // activity sets no layout.
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), PayUnit.getInstance());
        finish();
    }
}
