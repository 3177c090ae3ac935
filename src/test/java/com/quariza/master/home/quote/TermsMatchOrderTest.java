/*
 * Logs a provider in, takes the first open housekeeping order through its confirm dialog, and
 * checks that the taken order drops out of the reloaded list. It then opens the new first row and
 * checks its detail. It runs against the class-wide BackendServer rule, so the orders start as
 * that server supplies them.
 */
package com.quariza.master.home.quote;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quariza.master.R;
import com.quariza.master.user.terms.TermsOrderDetailFragment;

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
import static com.quariza.master.Screens.waitShown;
import static com.quariza.master.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class TermsMatchOrderTest {
    @ClassRule
    public static BackendServer backend = new BackendServer();

    @Test
    public void takenOrderLeavesTheListAndARowOpensItsDetail() {
        login("13800000001", "123456", false);
        TermsMatchOrderActivity activity = launch(TermsMatchOrderActivity.class);
        RecyclerView rv = waitShown(activity, TermsMatchOrderFragment.class).findViewById(R.id.rv);
        waitUntil("open housekeeping orders", () -> !rows(rv).isEmpty());
        // Kept before taking, so the reload and every remaining row can be compared with the taken
        // order's number.
        String first = text(rows(rv).get(0), R.id.tv_order_no);

        click(rows(rv).get(0), R.id.btn_take);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("take answer", () -> "接单成功".equals(toast()));
        // A non-empty list alone is not enough: the wait also needs a new first row, since the old
        // rows stay on screen until the reload lands.
        waitUntil("the list reloaded", () -> !rows(rv).isEmpty() && !first.equals(text(rows(rv).get(0), R.id.tv_order_no)));
        for (View row : rows(rv)) {
            assertFalse(first.equals(text(row, R.id.tv_order_no)));
        }

        String next = text(rows(rv).get(0), R.id.tv_order_no);
        rows(rv).get(0).performClick();
        View detail = waitShown(activity, TermsOrderDetailFragment.class);
        // The row's number text carries the 订单号： prefix while the detail's does not, so the prefix
        // is added before comparing.
        waitUntil("the detail of the row", () -> next.equals("订单号：" + text(detail, R.id.tv_order_no)));
        assertEquals("待报价", text(detail, R.id.tv_status_desc));
    }
}
