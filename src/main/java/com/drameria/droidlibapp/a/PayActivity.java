/*
 * Payment screen that takes an order label from its launch intent and shows PayFragment. It
 * creates a MicroPay and an AliPay helper, both bound to the application object, and exposes them
 * through the IPayType getters. Payment outcomes arrive as messages in onMessageReceived, keyed by
 * box ID. Each one is shown as a toast.
 */
package com.drameria.droidlibapp.a;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drameria.droid.library.a.MoreFragmentActivity;
import com.drameria.droid.library.u.ViewUtil;
import com.drameria.droidlibapp.f.pay.PayFragment;
import com.drameria.droidlibapp.i.IPayType;
import com.drameria.droidlibapp.o.QuariZaApplication;
import com.drameria.droidlibapp.u.pay.ali.AliPay;
import com.drameria.droidlibapp.u.pay.micro.MicroPay;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelbiz.AddCardToWXCardPackage;

public class PayActivity extends MoreFragmentActivity implements IPayType {

    /**
     * The extra key is the class's simple name plus Key, so it is PayActivityKey. getIntent and
     * onCreate both use it.
     */
    private static final String ORDERSTRING = PayActivity.class.getSimpleName() + "Key";

    public static Intent getIntent(Context appContext, String order) {
        Intent mIntent = new Intent(appContext, PayActivity.class);
        mIntent.putExtra(ORDERSTRING, order);
        return mIntent;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Both helpers cast appContext to QuariZaApplication, so the app's application object must
        // be that class or the cast throws ClassCastException.
        microPay = new MicroPay((QuariZaApplication)appContext);
        microPay.onCreate();

        aliPay = new AliPay((QuariZaApplication)appContext);

        // A launch without the extra sets order to null, which replaces the field's empty-string
        // default.
        order = getIntent().getStringExtra(ORDERSTRING);
        showPayMainFragment();
    }

    private MicroPay microPay;
    private AliPay aliPay;
    private String order = "";
    PayFragment payFragment;

    /**
     * One PayFragment is kept for each activity instance; it is created only on the first call and
     * reused after that.
     */
    void showPayMainFragment() {
        if (payFragment == null) {
            payFragment = PayFragment.getInstance();
        }
        doShowBeginFragment(payFragment);
    }

    @Override
    public MicroPay getMicroPay() {
        return microPay;
    }

    @Override
    public AliPay getAliPay() {
        return aliPay;
    }

    @Override
    public void onMessageReceived(int boxID, Bundle letter) {
        super.onMessageReceived(boxID, letter);

        switch (boxID) {
            // WeChat pay result
            case -2006577079:
                // The bundle is read into a BaseResp through fromBundle of
                // AddCardToWXCardPackage.Resp, and only its errStr is shown, after the fixed
                // prefix.
                BaseResp rsp = new AddCardToWXCardPackage.Resp();
                rsp.fromBundle(letter);
                ViewUtil.toast(appContext, "支付成功" + rsp.errStr);
                break;
            // Alipay result
            case -2006577063:
                // A missing key gives null, and string concatenation prints it as the text null.
                String resultInfo = letter.getString("KEY_PAY_ALI_DATA");
                ViewUtil.toast(appContext, "支付成功" + resultInfo);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailed(int error, String message) {
        super.onFailed(error, message);
    }
}
