/*
 * Opens the deposit screen for two providers, one with 2000 paid and one with nothing, and checks
 * the overview, the terms page, the offline remittance form, the refund form, and the payment and
 * return records. The activity field holds the current DepositActivity; openDeposit() relaunches
 * it, and waitShown and shown read from it. Each form test commits with empty fields to see each
 * missing-field message in turn before a valid commit.
 */
package com.quariza.master.user.deposit;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.me.mvvm.MeVmData;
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

/** The deposit (DepositActivity): overview and terms, offline remittance, refund application, and their records. */
@RunWith(RobolectricTestRunner.class)
public class DepositJobsTest {
    @ClassRule
    public static BackendServer backend = new BackendServer();

    /**
     * Replaced by each launch; the first test sets it from the intent that the mine tab started.
     */
    private DepositActivity activity;

    @Test
    public void mineTabOpensTheDepositWithItsTerms() {
        login("13800000002", "123456", false);
        MainActivity main = launch(MainActivity.class);
        click(main.getWindow().getDecorView(), R.id.tab_user);
        click(waitShown(main, UserFragment.class), R.id.btn_deposit);
        // The tap only records the start, so the DepositActivity is built from the captured
        // intent.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(DepositActivity.class.getName(), opened.getComponent().getClassName());
        activity = Robolectric.buildActivity(DepositActivity.class, opened).setup().get();
        View root = waitShown(activity, DepositFragment.class);
        // 13800000002 has 2000 paid, shown with one decimal as ¥2000.0.
        waitUntil("the paid deposit", () -> "¥2000.0".equals(text(root, R.id.tv_price)));
        click(root, R.id.btn_agreement);
        assertEquals("诚信保证金服务条款", text(waitShown(activity, DepositAgreementFragment.class), R.id.me_title_text));

        // Logging in as 13800000001 and relaunching shows the unpaid provider.
        login("13800000001", "123456", false);
        View unpaid = openDeposit();
        // The refund check answers only once DepositAmountViewModel has its model, so the tap
        // waits for it.
        waitUntil("the deposit check", () -> shown(activity).getViewModel(DepositAmountViewModel.class).getModel() != null);
        click(unpaid, R.id.btn_refund);
        // With nothing paid, the refund form is not opened; a toast answers instead.
        assertEquals("暂未未充值保证金", toast());
        assertEquals("¥0.00", text(unpaid, R.id.tv_price));
    }

    @Test
    public void offlineRemittanceIsListedForReview() {
        login("13800000001", "123456", false);
        click(openDeposit(), R.id.btn_recharge_offline);
        View form = waitShown(activity, DepositRechargeOfflineFragment.class);
        String[] fields = {"请输入金额", "请输入打款银行", "请输入打款账户", "请输入打款公司(人)"};
        int[] ids = {R.id.et_amount, R.id.et_bank, R.id.et_bank_no, R.id.et_name};
        String[] values = {"3000", "中国建设银行", "6217000000005555", "王建国"};
        // Each commit reports the first empty field, which is then filled. With all fields empty
        // it asks for the amount; after 3000 it asks for the bank, and so on, until the fifth
        // commit submits.
        for (int i = 0; i < ids.length; i++) {
            click(form, R.id.btn_commit);
            assertEquals(fields[i], toast());
            type(form, ids[i], values[i]);
        }
        click(form, R.id.btn_commit);
        waitUntil("submitted", () -> "离线缴款提交成功".equals(toast()));

        // The title's right button opens the records, where the new remittance waits for review.
        click(waitShown(activity, DepositFragment.class), R.id.me_title_right);
        RecyclerView records = waitShown(activity, DepositRecordFragment.class).findViewById(R.id.rv);
        waitUntil("the payments", () -> rows(records).size() == 1);
        View row = rows(records).get(0);
        assertEquals("王建国", text(row, R.id.tv_user_name));
        // Record amounts show two decimals, ¥3000.00, unlike the overview's ¥2000.0.
        assertEquals("¥3000.00", text(row, R.id.tv_price));
        assertEquals("待审核", text(row, R.id.tv_status_desc));
    }

    @Test
    public void refundApplicationIsListedInTheReturns() {
        login("13800000002", "123456", false);
        View overview = openDeposit();
        waitUntil("the paid deposit", () -> "¥2000.0".equals(text(overview, R.id.tv_price)));
        click(overview, R.id.btn_refund);
        View form = waitShown(activity, DepositRefundFragment.class);
        String[] fields = {"请输入金额", "请输入收款银行", "请输入收款账户", "请输入收款公司(人)"};
        int[] ids = {R.id.et_money, R.id.et_bank, R.id.et_bank_no, R.id.et_payee};
        String[] values = {"500", "中国工商银行", "6222020200008888", "赵磊"};
        for (int i = 0; i < ids.length; i++) {
            click(form, R.id.btn_commit);
            assertEquals(fields[i], toast());
            type(form, ids[i], values[i]);
        }
        // An amount of only a dot counts as no amount.
        type(form, R.id.et_money, ".");
        click(form, R.id.btn_commit);
        assertEquals("请输入金额", toast());
        type(form, R.id.et_money, "500");
        click(form, R.id.btn_commit);
        waitUntil("applied", () -> "退还申请已提交，请等待审核".equals(toast()));

        click(waitShown(activity, DepositFragment.class), R.id.me_title_right);
        View page = waitShown(activity, DepositRecordFragment.class);
        RecyclerView records = page.findViewById(R.id.rv);
        waitUntil("the payments", () -> rows(records).size() == 1);
        // The payments tab shows this provider's approved payment DP10001.
        assertEquals("DP10001", text(rows(records).get(0), R.id.tv_no));
        assertEquals("审核通过", text(rows(records).get(0), R.id.tv_status_desc));
        ((ViewGroup) ((ViewGroup) page.findViewById(R.id.tab)).getChildAt(0)).getChildAt(1).performClick();
        // Tapping the second tab switches to returns; the wait needs a DR number so it does not
        // stop on the payment row.
        waitUntil("the returns", () -> rows(records).size() == 1 && text(rows(records).get(0), R.id.tv_no).startsWith("DR"));
        View row = rows(records).get(0);
        // Return rows reuse the record layout: the label reads 收款用户 and the status field shows the
        // bank.
        assertEquals("收款用户", text(row, R.id.jn_name));
        assertEquals("赵磊", text(row, R.id.tv_user_name));
        assertEquals("¥500.00", text(row, R.id.tv_price));
        assertEquals("中国工商银行", text(row, R.id.tv_status_desc));

        String no = text(row, R.id.tv_no);
        click(page, R.id.me_title_back);
        click(waitShown(activity, DepositFragment.class), R.id.me_title_right);
        waitShown(activity, DepositRecordFragment.class);
        // The records view model is read through the activity; waiting for SUCCESS means the
        // reopened page has loaded.
        waitUntil("the records again", () -> shown(activity).getActivityViewModel(DepositRecordViewModel.class).getLiveData().getValue().status == MeVmData.SUCCESS);
        // After leaving and reopening the records, the first row still carries the return's
        // number.
        assertEquals(no, text(rows(records).get(0), R.id.tv_no));
    }

    private View openDeposit() {
        activity = launch(DepositActivity.class);
        return waitShown(activity, DepositFragment.class);
    }
}
