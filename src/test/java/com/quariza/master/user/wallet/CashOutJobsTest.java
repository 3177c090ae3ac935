/*
 * Exercises cash out from the wallet: binding bank cards with their input checks, choosing a
 * default and unbinding, and withdrawing with its checks, new balance and history. openCashOut
 * logs in, launches the wallet through launchWallet and waits until the card list has loaded.
 * launchWallet keeps the activity in a field that waitShown calls use. bindCard adds a card
 * through the add screen, and card finds a card row by its last four digits. All three tests share
 * one BackendServer.
 */
package com.quariza.master.user.wallet;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.quariza.master.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

import static com.quariza.master.Screens.click;
import static com.quariza.master.Screens.dialog;
import static com.quariza.master.Screens.launch;
import static com.quariza.master.Screens.login;
import static com.quariza.master.Screens.rows;
import static com.quariza.master.Screens.text;
import static com.quariza.master.Screens.toast;
import static com.quariza.master.Screens.type;
import static com.quariza.master.Screens.waitShown;
import static com.quariza.master.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Cash out from the wallet (CashOutFragment): bank cards bound, made default and unbound; withdrawal and its history. */
@RunWith(RobolectricTestRunner.class)
public class CashOutJobsTest {
    @ClassRule
    public static BackendServer backend = new BackendServer();

    /**
     * Set by launchWallet and read wherever a fragment is awaited; the cash-out test replaces it
     * when it relaunches the wallet.
     */
    private WalletActivity activity;

    @Test
    public void cardIsBoundAfterItsChecks() {
        View cashOut = openCashOut();
        click(cashOut, R.id.btn_add);
        View add = waitShown(activity, BankCardAddFragment.class);
        ViewGroup banks = add.findViewById(R.id.layout_bank_type);
        // Five banks are expected, and they arrive after the screen opens.
        waitUntil("the banks", () -> banks.getChildCount() == 5);
        click(add, R.id.btn_commit);
        // Each commit is checked in order, holder name first, then number, then bank, and the
        // toasts are read at once with no wait.
        assertEquals("请输入持卡人姓名", toast());
        type(add, R.id.et_name, "王建国");
        click(add, R.id.btn_commit);
        assertEquals("请输入银行卡号", toast());
        type(add, R.id.et_number, "6225880000001234");
        click(add, R.id.btn_commit);
        assertEquals("请选择银行", toast());
        // Selects the fifth bank offered.
        banks.getChildAt(4).performClick();
        type(add, R.id.et_number, "6225880000001234");
        click(add, R.id.btn_commit);

        View back = waitShown(activity, CashOutFragment.class);
        waitUntil("the new card", () -> card(back, "1234") != null);
        // With a card bound, the empty-card label is hidden.
        assertEquals(View.GONE, back.findViewById(R.id.tv_card_empty).getVisibility());
    }

    @Test
    public void cardsAreMadeDefaultAndUnbound() {
        View cashOut = openCashOut();
        bindCard(cashOut, "6222020200001111");
        bindCard(cashOut, "6222020200002222");
        // Both checkboxes are kept so the test sees one change when the other is chosen.
        CompoundButton first = card(cashOut, "1111").findViewById(R.id.check_default);
        CompoundButton second = card(cashOut, "2222").findViewById(R.id.check_default);
        assertEquals("设为默认", second.getText().toString());
        second.performClick();
        // The default label and check move to the second card, and the first goes back to offering
        // "设为默认".
        waitUntil("the new default", () -> "已为默认".equals(second.getText().toString()) && second.isChecked());
        assertEquals("设为默认", first.getText().toString());

        click(cashOut, R.id.btn_remove);
        // Removing with no card selected is refused on the spot.
        assertEquals("请先选择银行卡", toast());
        // Tapping a card row selects it for removal.
        card(cashOut, "1111").performClick();
        click(cashOut, R.id.btn_remove);
        // Unbinding is confirmed in an alert dialog.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("unbound", () -> "已解绑银行卡".equals(toast()));
        assertNull(card(cashOut, "1111"));
        assertTrue(card(cashOut, "2222") != null);
    }

    @Test
    public void cashOutTakesThePasswordAndShowsInTheHistory() {
        View cashOut = openCashOut();
        bindCard(cashOut, "6217000000003333");
        click(cashOut, R.id.btn_commit);
        // Withdrawing with no card selected is refused before any other check.
        assertEquals("请先选择银行卡", toast());
        card(cashOut, "3333").performClick();
        type(cashOut, R.id.et_amount, "50");
        click(cashOut, R.id.btn_commit);
        // Amounts under 100 are refused locally, while 100 itself passes on to the password check.
        assertEquals("金额需要100元以上", toast());
        type(cashOut, R.id.et_amount, "100");
        click(cashOut, R.id.btn_commit);
        assertEquals("请输入密码", toast());
        type(cashOut, R.id.et_password, "000000");
        click(cashOut, R.id.btn_commit);
        // A wrong payment password is reported by the server, hence the wait.
        waitUntil("wrong password", () -> "支付密码错误".equals(toast()));
        type(cashOut, R.id.et_amount, "5000");
        // With the right password, 5000 is above the balance and refused.
        type(cashOut, R.id.et_password, "666666");
        click(cashOut, R.id.btn_commit);
        waitUntil("over the balance", () -> "余额不足".equals(toast()));
        type(cashOut, R.id.et_amount, "100");
        // 100 with the correct password still typed succeeds and closes the wallet activity.
        click(cashOut, R.id.btn_commit);
        waitUntil("cashed out", () -> "提现成功".equals(toast()));
        assertTrue(activity.isFinishing());

        View wallet = waitShown(launchWallet(), WalletFragment.class);
        // Withdrawing 100 must show 900.00 in the relaunched wallet.
        waitUntil("the new balance", () -> "900.00".equals(text(wallet, R.id.tv_money_total)));
        RecyclerView log = wallet.findViewById(R.id.rv);
        // The trade log holds two entries, and index 0 is this withdrawal, shown as -100.0.
        waitUntil("the trade log", () -> rows(log).size() == 2);
        assertEquals("提现", text(rows(log).get(0), R.id.tv_type));
        assertEquals("¥-100.0", text(rows(log).get(0), R.id.tv_amount));

        click(wallet, R.id.btn_cash);
        // The history opens from the title bar's right button on the cash-out screen.
        click(waitShown(activity, CashOutFragment.class), R.id.me_title_right);
        RecyclerView history = waitShown(activity, CashOutRecordFragment.class).findViewById(R.id.rv);
        waitUntil("the history", () -> !rows(history).isEmpty());
        View row = rows(history).get(0);
        // The history row shows this withdrawal's amount, full card number and bank, still
        // awaiting review.
        assertEquals("100", text(row, R.id.tv_amount));
        assertEquals("6217000000003333", text(row, R.id.tv_number));
        assertEquals("中国工商银行", text(row, R.id.tv_bank));
        assertEquals("待审核", text(row, R.id.tv_status));
    }

    private WalletActivity launchWallet() {
        activity = launch(WalletActivity.class);
        return activity;
    }

    private View openCashOut() {
        login("13800000001", "123456", false);
        View wallet = waitShown(launchWallet(), WalletFragment.class);
        waitUntil("the balance", () -> !"0.00".equals(text(wallet, R.id.tv_money_total))); // the layout shows 0.00 until then
        click(wallet, R.id.btn_cash);
        View cashOut = waitShown(activity, CashOutFragment.class);
        // The cards load after the fragment shows, so it waits until either the empty label
        // appears or at least one card row does.
        waitUntil("the cards", () -> cashOut.findViewById(R.id.tv_card_empty).getVisibility() == View.VISIBLE
                || ((ViewGroup) cashOut.findViewById(R.id.layout_bank_card)).getChildCount() > 0);
        return cashOut;
    }

    /** Binds an ICBC card through the add screen and waits until the cash-out list shows it. */
    private void bindCard(View cashOut, String number) {
        click(cashOut, R.id.btn_add);
        View add = waitShown(activity, BankCardAddFragment.class);
        ViewGroup banks = add.findViewById(R.id.layout_bank_type);
        waitUntil("the banks", () -> banks.getChildCount() > 0);
        banks.getChildAt(0).performClick();
        type(add, R.id.et_name, "王建国");
        type(add, R.id.et_number, number);
        click(add, R.id.btn_commit);
        // Waits on the last four digits, e.g. 6222020200001111 gives 1111, the form that card()
        // matches on.
        waitUntil("card " + number, () -> card(cashOut, number.substring(number.length() - 4)) != null);
    }

    /** The card row whose number ends with endNo, or null. */
    private static View card(View cashOut, String endNo) {
        // Scans the rows in list order and returns the first whose tv_number_end equals endNo.
        ViewGroup cards = cashOut.findViewById(R.id.layout_bank_card);
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (endNo.equals(text(cards.getChildAt(i), R.id.tv_number_end))) return cards.getChildAt(i);
        }
        return null;
    }
}
