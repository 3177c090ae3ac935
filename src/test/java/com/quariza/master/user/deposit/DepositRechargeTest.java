/*
 * Drives the deposit recharge screen through the UI against a BackendServer, covering online
 * payment by Alipay and WeChat and payment from the wallet balance. Each test logs in, opens the
 * screen, taps an amount and a payment method, commits, and checks the toast each attempt leaves.
 * The activity field ties the helpers together: openDeposit sets it, openRecharge reuses it once
 * it is set, and payByWechat reads the intents that activity started. After a paid recharge the
 * test waits for DepositFragment again, so the next openRecharge starts from the deposit overview.
 */
package com.quariza.master.user.deposit;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.quariza.master.R;
import com.quariza.master.user.wallet.WalletActivity;
import com.quariza.master.user.wallet.WalletFragment;
import com.quariza.master.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

import static com.quariza.master.Screens.click;
import static com.quariza.master.Screens.launch;
import static com.quariza.master.Screens.login;
import static com.quariza.master.Screens.rows;
import static com.quariza.master.Screens.text;
import static com.quariza.master.Screens.toast;
import static com.quariza.master.Screens.type;
import static com.quariza.master.Screens.waitShown;
import static com.quariza.master.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Online deposit recharge (DepositRechargeFragment) by Alipay and WeChat, and by the balance from the wallet's recharge button. */
@RunWith(RobolectricTestRunner.class)
public class DepositRechargeTest {
    /**
     * JUnit requires a class rule to be public and static; one server then serves both tests, so
     * server state changed by one test is still there for the next.
     */
    @ClassRule
    public static BackendServer backend = new BackendServer();

    /**
     * Null until openDeposit launches DepositActivity; JUnit makes a new instance for each test
     * method, so each test starts with it null.
     */
    private DepositActivity activity;

    @Test
    public void alipayAndWechatAnswerUnpaidUntilPaid() {
        login("13800000001", "123456", false);
        View recharge = openRecharge();
        click(recharge, R.id.btn300);
        click(recharge, R.id.btn_ali);
        click(recharge, R.id.btn_commit);
        // With no Alipay result status set beforehand, the first commit ends in the cancellation
        // toast.
        waitUntil("Alipay left unpaid", () -> "用户取消了支付".equals(toast()));
        // The test pairs status "4000" with the failure toast and "9000" with the success toast
        // naming the amount, 300.0 for the 300 button.
        PayTask.setNextResultStatus("4000");
        click(recharge, R.id.btn_commit);
        waitUntil("Alipay failed", () -> "订单支付失败".equals(toast()));
        PayTask.setNextResultStatus("9000");
        click(recharge, R.id.btn_commit);
        waitUntil("Alipay paid", () -> "成功充值300.0元".equals(toast()));
        waitShown(activity, DepositFragment.class);

        // activity is already set and back on DepositFragment, so openRecharge reuses it instead
        // of launching another.
        recharge = openRecharge();
        click(recharge, R.id.btn500);
        click(recharge, R.id.btn_wx);
        click(recharge, R.id.btn_commit);
        // With no WeChat error code set, the first WeChat commit ends in this toast; the later
        // attempts go through payByWechat.
        waitUntil("no WeChat", () -> "请先安装微信".equals(toast()));
        payByWechat(recharge, BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("用户取消了支付", toast());
        payByWechat(recharge, BaseResp.ErrCode.ERR_OK);
        assertEquals("成功充值500.0元", toast());
        waitShown(activity, DepositFragment.class);
    }

    @Test
    public void walletRechargesTheDepositFromItsBalance() {
        login("13800000001", "123456", false);
        WalletActivity wallet = launch(WalletActivity.class);
        View overview = waitShown(wallet, WalletFragment.class);
        // Waiting for the starting balance makes sure the wallet data has loaded before the
        // recharge is paid from it.
        waitUntil("the balance", () -> "1000.00".equals(text(overview, R.id.tv_money_total)));
        click(overview, R.id.btn_recharge);
        View recharge = waitShown(wallet, DepositRechargeFragment.class);
        click(recharge, R.id.btn_commit);
        assertEquals("请正确输入充值金额", toast());
        // Focus goes to the custom amount field before typing, as a user's tap would give it.
        recharge.findViewById(R.id.et_money_other).requestFocus();
        type(recharge, R.id.et_money_other, "123.456");
        // The typed amount is shown with two decimals: 123.456 becomes 123.46, the value charged
        // and logged below.
        assertEquals("123.46", text(recharge, R.id.tv_money_total));
        click(recharge, R.id.btn_commit);
        assertEquals("请选择支付方式", toast());
        click(recharge, R.id.btn_wallet);
        click(recharge, R.id.btn_commit);
        assertEquals("请输入支付密码", toast());
        type(recharge, R.id.et_password, "000000");
        click(recharge, R.id.btn_commit);
        // The wallet password accepted below is 666666; PersonInfoJobsTest puts it back to that
        // after changing or resetting it.
        waitUntil("wrong password", () -> "支付密码错误".equals(toast()));
        type(recharge, R.id.et_password, "666666");
        click(recharge, R.id.btn_commit);
        waitUntil("paid", () -> "成功充值123.46元".equals(toast()));

        RecyclerView log = waitShown(wallet, WalletFragment.class).findViewById(R.id.rv);
        // Two rows once the log has refreshed, with the deposit payment as row 0.
        waitUntil("the trade log refreshed", () -> rows(log).size() == 2);
        assertEquals("缴纳保证金", text(rows(log).get(0), R.id.tv_type));
        assertEquals("¥-123.46", text(rows(log).get(0), R.id.tv_amount));
        View deposit = openDeposit();
        waitUntil("the paid deposit", () -> "¥123.46".equals(text(deposit, R.id.tv_price)));
    }

    /** A WeChat that answers errCode; its answer comes back through the app's WXPayEntryActivity. */
    private void payByWechat(View recharge, int errCode) {
        WXAPIFactory.setNextPayErrCode(errCode);
        click(recharge, R.id.btn_commit);
        Intent[] started = new Intent[1];
        // A one-element array lets the lambda keep the intent it found, since a lambda can only
        // capture effectively final locals.
        waitUntil("WeChat's answer", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(WXPayEntryActivity.class.getName(), started[0].getComponent().getClassName());
        // Robolectric records the started intent instead of starting the activity, so the test
        // builds WXPayEntryActivity from it to deliver WeChat's answer.
        Robolectric.buildActivity(WXPayEntryActivity.class, started[0]).setup();
        // The no-WeChat toast left by the earlier attempt does not count as the payment result.
        waitUntil("the payment result", () -> toast() != null && !toast().equals("请先安装微信"));
    }

    private View openDeposit() {
        activity = launch(DepositActivity.class);
        return waitShown(activity, DepositFragment.class);
    }

    private View openRecharge() {
        View overview = activity == null ? openDeposit() : waitShown(activity, DepositFragment.class);
        click(overview, R.id.btn_recharge_online);
        return waitShown(activity, DepositRechargeFragment.class);
    }
}
