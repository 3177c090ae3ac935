/*
 * Drives the wallet screens under Robolectric against the backend process that the class rule
 * starts once for both tests. Each test calls login with its own phone number and launches a
 * screen. It then polls with waitShown and waitUntil, because the fragments, balances and dialogs
 * it checks show up later, not at once. The first test reaches the wallet through the user tab and
 * reads a balance and a trade-log row. The second takes an account through the offer to open a
 * wallet, the two password prompts and on to cash-out.
 */
package com.quariza.master.user.wallet;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quariza.master.MainActivity;
import com.quariza.master.R;
import com.quariza.master.user.UserFragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

import static com.quariza.master.Screens.click;
import static com.quariza.master.Screens.dialog;
import static com.quariza.master.Screens.launch;
import static com.quariza.master.Screens.login;
import static com.quariza.master.Screens.rows;
import static com.quariza.master.Screens.shown;
import static com.quariza.master.Screens.text;
import static com.quariza.master.Screens.toast;
import static com.quariza.master.Screens.type;
import static com.quariza.master.Screens.waitShown;
import static com.quariza.master.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The wallet (WalletActivity): balance and trade log, opening a wallet (its recharge button: DepositRechargeTest). */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    /**
     * One process serves both tests, so a wallet opened by one test stays open for the other; each
     * test uses its own phone number.
     */
    @ClassRule
    public static BackendServer backend = new BackendServer();

    @Test
    public void mineTabOpensTheBalanceAndTradeLog() {
        login("13800000001", "123456", false);
        MainActivity main = launch(MainActivity.class);
        click(main.getWindow().getDecorView(), R.id.tab_user);
        click(waitShown(main, UserFragment.class), R.id.btn_wallet);
        // Under Robolectric the click only records the intent; the test checks the intent's target
        // and then builds that activity from the same intent.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(WalletActivity.class.getName(), opened.getComponent().getClassName());
        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class, opened).setup().get();

        View root = waitShown(activity, WalletFragment.class);
        waitUntil("the balance", () -> "1000.00".equals(text(root, R.id.tv_money_total)));
        RecyclerView log = root.findViewById(R.id.rv);
        waitUntil("the trade log", () -> !rows(log).isEmpty());
        View row = rows(log).get(0);
        // The row shows the amount with one decimal (¥1000.0), while the total above reads
        // 1000.00.
        assertEquals("¥1000.0", text(row, R.id.tv_amount));
        assertEquals("订单收入", text(row, R.id.tv_type));
        assertEquals("2024-04-22 18:30:00", text(row, R.id.tv_time));
    }

    @Test
    public void walletIsOpenedWithThePasswordTypedTwice() {
        login("13800000002", "123456", false);
        WalletActivity activity = launch(WalletActivity.class);
        View root = waitShown(activity, WalletFragment.class);
        waitUntil("the offer to open a wallet", () -> dialog() != null);
        assertEquals("暂未开通钱包，是否现在开通？", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("the password dialog", () -> dialog() != null && dialog().findViewById(R.id.et_password) != null);
        // The dialog's root view holds both password fields and the confirm button, so typing and
        // clicking go through it.
        View create = dialog().findViewById(R.id.et_password).getRootView();
        type(create, R.id.et_password, "112233");
        type(create, R.id.et_password_again, "112234");
        click(create, R.id.btn_sure);
        // This is read at once with no wait, so the mismatch message must appear during the click
        // itself.
        assertEquals("二次输入密码不一致", toast());

        // Only the second field is retyped; the first still holds 112233 from before.
        type(create, R.id.et_password_again, "112233");
        click(create, R.id.btn_sure);
        waitUntil("the wallet opened", () -> "已开通钱包功能".equals(toast()));
        // Waits for the wallet check to come back before reading the balance, so 0.00 is read
        // after that check rather than before it.
        waitUntil("the wallet checked again", () -> shown(activity).getViewModel(WalletCheckViewModel.class).getModel() != null);
        assertEquals("0.00", text(root, R.id.tv_money_total));
        click(root, R.id.btn_cash);
        waitShown(activity, CashOutFragment.class);
    }
}
