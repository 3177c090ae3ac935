/*
 * Tests the housekeeping order and refund screens by launching their activities directly against
 * one BackendServer for the class. codes reads the order numbers from the list rows without their
 * label prefix, so whole lists compare as strings. tab taps a tab in the strip after checking that
 * its label fits. The boss account sees all orders by tab, refuses one refund with a reason and
 * agrees to another, while the employee sees only its own orders, three tabs and no refund
 * buttons. A third test reads the refund rows and one refund's detail.
 */
package com.quariza.master.user.terms;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quariza.master.R;
import com.quariza.master.user.refund.TermsRefundActivity;
import com.quariza.master.user.refund.TermsRefundDetailFragment;
import com.quariza.master.user.refund.TermsRefundFragment;

import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

import static com.quariza.master.Screens.click;
import static com.quariza.master.Screens.dialog;
import static com.quariza.master.Screens.launch;
import static com.quariza.master.Screens.login;
import static com.quariza.master.Screens.rows;
import static com.quariza.master.Screens.text;
import static com.quariza.master.Screens.texts;
import static com.quariza.master.Screens.toast;
import static com.quariza.master.Screens.type;
import static com.quariza.master.Screens.waitShown;
import static com.quariza.master.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Housekeeping orders (J1 list by tab with agree / refuse refund, J2 detail) and housekeeping refunds (J3), their
 * activities started directly as nothing in the app opens them. The employee's test runs first, while refunds still wait.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TermsJobsTest {
    /**
     * A ClassRule starts the server once around all three methods, so they share its data.
     */
    @ClassRule
    public static BackendServer backend = new BackendServer();

    @Test
    public void ordersByTabRefundAnswersAndDetail() {
        login("13800000001", "123456", false);
        TermsOrderActivity activity = launch(TermsOrderActivity.class);
        View root = waitShown(activity, TermsOrderFragment.class);
        RecyclerView rv = root.findViewById(R.id.rv);
        // The list loads asynchronously; with no tab chosen, all four orders of this account show,
        // in the order asserted next.
        waitUntil("all orders", () -> codes(rv).size() == 4);
        assertEquals("[JZ2024042704, JZ2024042603, JZ2024041806, JZ2024041505]", codes(rv).toString());
        View row = rows(rv).get(0);
        assertEquals("价格：¥120", text(row, R.id.tv_price));
        assertEquals("家政保洁", text(row, R.id.tv_status_desc));

        // Tab positions index into the strip: 5 keeps only the cancelled order, and 3 keeps the
        // orders still to be served.
        tab(root, 5);
        waitUntil("cancelled orders", () -> "[JZ2024041505]".equals(codes(rv).toString()));
        tab(root, 3);
        waitUntil("orders to serve", () -> "[JZ2024042704, JZ2024042603]".equals(codes(rv).toString()));
        // The first order to serve still has a pending refund, so its refuse button shows.
        assertTrue(rows(rv).get(0).findViewById(R.id.btn_refund_refuse).isShown());

        click(rows(rv).get(0), R.id.btn_refund_refuse);
        // The refuse dialog's content is reached through et_content's root view, so the type and
        // click helpers can work inside it.
        View edit = dialog().findViewById(R.id.et_content).getRootView();
        type(edit, R.id.et_content, "已按约定上门");
        click(edit, R.id.btn_commit);
        // Refusing with a reason hides that row's refuse button once the server answers.
        waitUntil("refused", () -> "已拒绝退款".equals(toast()) && !rows(rv).get(0).findViewById(R.id.btn_refund_refuse).isShown());

        click(rows(rv).get(1), R.id.btn_refund_agree);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("是否同意退款？"));
        // Agreeing is confirmed in a plain dialog, unlike refusing, which asks for text.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("agreed", () -> "已同意退款".equals(toast()) && !rows(rv).get(1).findViewById(R.id.btn_refund_agree).isShown());
        // Answering refunds leaves both orders in the to-serve tab, in the same order.
        assertEquals("[JZ2024042704, JZ2024042603]", codes(rv).toString());

        rows(rv).get(0).performClick();
        View detail = waitShown(activity, TermsOrderDetailFragment.class);
        waitUntil("the detail", () -> "JZ2024042704".equals(text(detail, R.id.tv_order_no)));
        assertEquals("待服务", text(detail, R.id.tv_status_desc));
        assertEquals("¥120", text(detail, R.id.tv_amount));
        assertEquals("王建国", text(detail, R.id.tv_master_name));
        View goods = ((ViewGroup) detail.findViewById(R.id.layout_goods)).getChildAt(0);
        // Name, price and count of the first goods line are joined so one assertion checks them
        // together.
        assertEquals("日常保洁 3小时 ¥120 X1", text(goods, R.id.tv_name) + " " + text(goods, R.id.tv_price) + " " + text(goods, R.id.tv_count));
        assertEquals("高先生", text(detail, R.id.tv_address_name));
        click(detail, R.id.tv_address_phone);
        // Tapping the customer's phone starts a dial intent for that number.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:13700000104", dial.getAction() + " " + dial.getDataString());
    }

    @Test
    public void employeeSeesTheirOrdersByTheirTabs() {
        // Third argument true logs in as the employee, whose list holds only the two orders
        // asserted next.
        login("13900000001", "123456", true);
        TermsOrderActivity activity = launch(TermsOrderActivity.class);
        View root = waitShown(activity, TermsOrderFragment.class);
        RecyclerView rv = root.findViewById(R.id.rv);
        waitUntil("the employee's orders", () -> "[JZ2024042603, JZ2024041806]".equals(codes(rv).toString()));
        assertFalse("an employee may not answer a refund", rows(rv).get(0).findViewById(R.id.btn_refund_agree).isShown());
        // The employee's strip holds three tabs, so positions differ from the boss's: position 2
        // here is the served tab.
        assertEquals(3, ((ViewGroup) ((ViewGroup) root.findViewById(R.id.tab)).getChildAt(0)).getChildCount());
        tab(root, 2);
        waitUntil("served orders", () -> "[JZ2024041806]".equals(codes(rv).toString()));
        rows(rv).get(0).performClick();
        View detail = waitShown(activity, TermsOrderDetailFragment.class);
        waitUntil("the detail", () -> "JZ2024041806".equals(text(detail, R.id.tv_order_no)));
        assertEquals("待评价", text(detail, R.id.tv_status_desc));
    }

    @Test
    public void refundsListAndDetail() {
        login("13800000001", "123456", false);
        TermsRefundActivity activity = launch(TermsRefundActivity.class);
        RecyclerView rv = waitShown(activity, TermsRefundFragment.class).findViewById(R.id.rv);
        // Three refunds are listed; the last row is checked.
        waitUntil("refunds", () -> rows(rv).size() == 3);
        View row = rows(rv).get(2);
        assertEquals("JR2024042801", text(row, R.id.tv_order_no));
        assertEquals("2024-04-28 08:00:00", text(row, R.id.tv_time));
        assertEquals("时间冲突", text(row, R.id.tv_service_type));
        // The row shows the raw amount "120.0", while the detail prefixes it with ¥.
        assertEquals("120.0", text(row, R.id.tv_amount));

        row.performClick();
        View detail = waitShown(activity, TermsRefundDetailFragment.class);
        // Waits on the refund number, since the detail shows before its data.
        waitUntil("the detail", () -> "JR2024042801".equals(text(detail, R.id.tv_refund_no)));
        assertEquals("JR2024042801", text(detail, R.id.tv_order_no));
        assertEquals("高先生", text(detail, R.id.tv_user_name));
        assertEquals("¥120.0", text(detail, R.id.tv_refund_should));
        assertEquals("临时有事，改约不便", text(detail, R.id.tv_remark_handle));
    }

    private static List<String> codes(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // Strips the label prefix from each row's order number, e.g. 订单号：JZ2024042704 becomes
        // JZ2024042704.
        for (View row : rows(rv)) out.add(text(row, R.id.tv_order_no).replace("订单号：", ""));
        return out;
    }

    /** Taps a tab, whose label must show on one line in its height. */
    private static void tab(View root, int position) {
        // The tab view's first child is the strip of tab labels, and position indexes directly
        // into it.
        TextView tab = (TextView) ((ViewGroup) ((ViewGroup) root.findViewById(R.id.tab)).getChildAt(0)).getChildAt(position);
        // The inner height is the view height minus top and bottom padding, e.g. 48 px with 12 px
        // on each side leaves 24 px, which must be at least one line's height.
        assertTrue(tab.getText() + " readable", tab.getLineCount() == 1
                && tab.getHeight() - tab.getTotalPaddingTop() - tab.getTotalPaddingBottom() >= tab.getLineHeight());
        tab.performClick();
    }
}
