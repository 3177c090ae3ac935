/*
 * Walks the provider's refund screens reached from the mine tab of MainActivity. openRefunds taps
 * the tab and the refund button, catches the started intent, builds RefundActivity from it by
 * hand, then waits for rows. openDetail reopens that list each time and taps the row with a given
 * refund code. The tests log in first, then check list fields, the explanation page, and how
 * agreeing and rejecting change a refund's status as later reopening sees it. The h1200dp
 * qualifier gives a tall screen for the list.
 */
package com.quariza.master.user.refund;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quariza.master.MainActivity;
import com.quariza.master.R;
import com.quariza.master.user.UserFragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import server.BackendServer;

import static com.quariza.master.Screens.click;
import static com.quariza.master.Screens.launch;
import static com.quariza.master.Screens.login;
import static com.quariza.master.Screens.rows;
import static com.quariza.master.Screens.text;
import static com.quariza.master.Screens.toast;
import static com.quariza.master.Screens.waitShown;
import static com.quariza.master.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Refunds from the mine tab: the list (I1), the detail with agree and reject (I2) and the explanation (I3). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class RefundJobsTest {
    @ClassRule
    public static BackendServer backend = new BackendServer();

    @Test
    public void listShowsTheRefundsAndTheHelpPage() {
        login("13800000001", "123456", false);
        RefundActivity activity = openRefunds();
        List<View> rows = rows(list(activity));
        // Three refunds are expected for this account; index 2 is the one checked field by field
        // below.
        assertEquals(3, rows.size());
        View row = rows.get(2);
        assertEquals("RF2024042501", text(row, R.id.tv_order_no));
        assertEquals("郑先生", text(row, R.id.tv_user_name));
        assertEquals("￥80.00", text(row, R.id.tv_amount));
        assertEquals("2024-04-25 08:20:00", text(row, R.id.tv_time));
        assertEquals("家电维修:空调", text(row, R.id.tv_service_type));

        // The title bar's right button is found from the activity's decor view, as it lies outside
        // the fragment's view.
        click(activity.getWindow().getDecorView(), R.id.me_title_right);
        View explain = waitShown(activity, RefundExplainFragment.class);
        assertEquals("退款说明", text(explain, R.id.me_title_text));
        click(explain, R.id.me_title_back);
        waitShown(activity, RefundFragment.class);
    }

    @Test
    public void agreeAndRejectChangeTheRefund() {
        login("13800000001", "123456", false);
        View detail = openDetail("RF2024041602");
        assertEquals("退款成功", text(detail, R.id.tv_status_desc));
        // A settled refund hides the ll_tuikang block; the same is checked again after agreeing
        // below.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_tuikang).getVisibility());

        detail = openDetail("RF2024042501");
        assertEquals("申请退款中", text(detail, R.id.tv_status_desc));
        assertEquals("¥80.00", text(detail, R.id.tv_refund_should));
        assertEquals("全额退款", text(detail, R.id.tv_refund_type));
        // The detail view's context is the RefundActivity, kept so the test can see it finish
        // after agreeing.
        RefundActivity activity = (RefundActivity) detail.getContext();
        click(detail, R.id.bu_ty);
        waitUntil("agreed", () -> "已同意退款".equals(toast()) && activity.isFinishing());
        // The activity finished, so the detail is opened again through a fresh list to read the
        // new status from the server.
        detail = openDetail("RF2024042501");
        assertEquals("服务商同意退款", text(detail, R.id.tv_status_desc));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_tuikang).getVisibility());

        detail = openDetail("RF2024042703");
        assertEquals("部分退款", text(detail, R.id.tv_refund_type));
        click(detail, R.id.bu_qx);
        waitUntil("rejected", () -> "已拒绝退款".equals(toast()));
        detail = openDetail("RF2024042703");
        assertEquals("服务商拒绝退款", text(detail, R.id.tv_status_desc));
        // Tapping agree on the refund just rejected must be refused with a toast saying it is
        // already handled.
        click(detail, R.id.bu_ty);
        waitUntil("a handled refund refused", () -> toast().contains("已处理"));
    }

    private static RefundActivity openRefunds() {
        MainActivity main = launch(MainActivity.class);
        click(main.getWindow().getDecorView(), R.id.tab_user);
        click(waitShown(main, UserFragment.class), R.id.btn_refund);
        // Robolectric records started activities instead of running them, so the intent is taken,
        // checked for RefundActivity, and the activity is built and set up from it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(RefundActivity.class.getName(), intent.getComponent().getClassName());
        RefundActivity activity = Robolectric.buildActivity(RefundActivity.class, intent).setup().get();
        RecyclerView rv = list(activity);
        // The fragment appears before the server's list, and waiting for a first row keeps callers
        // from reading an empty list.
        waitUntil("refunds", () -> !rows(rv).isEmpty());
        return activity;
    }

    private static RecyclerView list(RefundActivity activity) {
        return waitShown(activity, RefundFragment.class).findViewById(R.id.rv);
    }

    private static View openDetail(String refundCode) {
        RefundActivity activity = openRefunds();
        for (View row : rows(list(activity))) {
            // Clicks every row whose code matches without stopping, so a duplicated code would
            // open the detail more than once.
            if (refundCode.equals(text(row, R.id.tv_order_no))) row.performClick();
        }
        View detail = waitShown(activity, RefundDetailFragment.class);
        // The detail fragment shows before its data, so the order number is polled until it equals
        // the requested code.
        waitUntil("detail of " + refundCode, () -> refundCode.equals(text(detail, R.id.tv_order_no)));
        return detail;
    }
}
