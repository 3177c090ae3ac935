/*
 * Drives the order tab of the main screen through its status tabs, paging, pull-to-refresh,
 * appointment, refund answers, service confirmation and the detail, for a provider and for an
 * employee. orders() must run first in every test: it logs in, builds MainActivity and fills the
 * main, activity, list and rv fields that every other helper reads. Rows are found by key through
 * listed(), brought into view by row(), and every change is awaited with waitUntil rather than
 * assumed. Later tests expect the orders as earlier ones left them; for example, SO2024042404
 * reaches 待评价 in d and is opened in f.
 */
package com.quariza.master.order;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alnevex.me.adapter.BaseRecycleAdapter;
import com.quariza.master.MainActivity;
import com.quariza.master.R;
import com.quariza.master.model.order.Order;
import com.quariza.master.model.order.PageList;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import server.BackendServer;

import static com.quariza.master.Screens.click;
import static com.quariza.master.Screens.dialog;
import static com.quariza.master.Screens.login;
import static com.quariza.master.Screens.pickFromGallery;
import static com.quariza.master.Screens.settle;
import static com.quariza.master.Screens.text;
import static com.quariza.master.Screens.toast;
import static com.quariza.master.Screens.type;
import static com.quariza.master.Screens.waitShown;
import static com.quariza.master.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The order tab (D1-D6), run in name order on one backend: each step leaves the orders as the next one finds them. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class OrderJobsTest {
    @ClassRule
    public static BackendServer backend = new BackendServer();

    /**
     * Null until orders() runs; kept so close() can take the activity through pause, stop and
     * destroy.
     */
    private ActivityController<MainActivity> main;
    private MainActivity activity;
    private View list;
    private RecyclerView rv;

    /** Ends the screen, as leaving the app would, so that its observers do not answer the next test's login. */
    @After
    public void close() {
        // The null check covers a test that failed before orders() built the screen.
        if (main != null) main.pause().stop().destroy();
    }

    /** Logs in and opens the order tab of the main screen on the given status tab. */
    private void orders(String phone, boolean employee, String tab) {
        login(phone, "123456", employee);
        // setup() takes the activity through create, start and resume, so the tab bar is on screen
        // for the click.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        activity = main.get();
        click(activity.getWindow().getDecorView(), R.id.tab_order);
        list = waitShown(activity, OrderFragment.class);
        rv = list.findViewById(R.id.rv);
        // Waiting for the first page before switching means tab() compares against loaded data,
        // not an empty list.
        waitUntil("the first page", () -> !data().isEmpty());
        tab(tab);
    }

    /** Taps a status tab and waits for its list. */
    private void tab(String title) {
        // The tab strip is the first child of the tab view; each of its children is read as a
        // TextView holding a status title.
        ViewGroup strip = (ViewGroup) ((ViewGroup) list.findViewById(R.id.tab)).getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            // An already selected tab is not tapped: its list would not change, and the wait below
            // could not be met.
            if (title.equals(((TextView) tab).getText().toString()) && !tab.isSelected()) {
                List<String> before = listed();
                tab.performClick();
                // The wait ends on a change in the listed keys, so it relies on the new tab
                // listing a different sequence from the old one.
                waitUntil("tab " + title, () -> !listed().equals(before));
            }
        }
        // Settles even when no tab was tapped, so callers always get a pause before reading rows.
        settle(300);
    }

    private List<?> data() {
        // These are the adapter's data items, not the laid-out rows, so counts include orders
        // scrolled off screen.
        return ((BaseRecycleAdapter<?>) rv.getAdapter()).getData();
    }

    /** The codes of the listed orders, or the ids of the listed tasks. */
    private List<String> listed() {
        List<String> out = new ArrayList<>();
        // Any item that is not an Order is cast to PageList, so an employee's tasks give their
        // taskId as text, such as 3002.
        for (Object o : data()) out.add(o instanceof Order ? ((Order) o).orderCode : String.valueOf(((PageList) o).taskId));
        return out;
    }

    /** Scrolls the list as a finger would until the row of this order (or task) shows, and returns it. */
    private View row(String key) {
        // indexOf gives -1 for an unlisted key, which becomes 0 and fails the assert. Otherwise,
        // for example, SO2024042202 at index 1 of 待预约 sits at layout position 2.
        int at = listed().indexOf(key) + 1; // after the pull head
        assertTrue(key + " not listed in " + listed(), at > 0);
        // Starting from the top each time lets the downward search reach any position.
        rv.scrollBy(0, -100000);
        // At most 60 steps of 150 pixels, about 9000 pixels of list, before giving up.
        for (int step = 0; step < 60; step++) {
            settle(40);
            // findViewByPosition returns null until the position is laid out, which is why the
            // loop scrolls on and settles between tries.
            View row = rv.getLayoutManager().findViewByPosition(at);
            if (row != null) return row;
            rv.scrollBy(0, 150);
        }
        throw new AssertionError("row of " + key + " never showed");
    }

    private void pullDown() {
        // A pull only refreshes from the top of the list, so the list is first scrolled fully up.
        rv.scrollBy(0, -100000);
        settle(100);
        // A 600-pixel drag down at x=100: DOWN at 10, moves in 100-pixel steps to 610, a repeat at
        // 610, then UP there.
        float[] ys = {10, 110, 210, 310, 410, 510, 610, 610};
        for (int k = 0; k < ys.length; k++) {
            // The first event is DOWN, the last is UP, and every one between is a MOVE.
            int action = k == 0 ? MotionEvent.ACTION_DOWN : k == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 100, ys[k], 0);
            rv.dispatchTouchEvent(event);
            // Each event is recycled once dispatched, since obtain() takes it from a shared pool.
            event.recycle();
            settle(20);
        }
        // The long settle gives the refresh request time to answer before callers read the list.
        settle(1000);
    }

    /** Picks a time in the wheels the time button opens. */
    private static void pickTime(View form, int button, Calendar at) {
        click(form, button);
        // The wheels and the sure button all live in the dialog's window, so they are looked up
        // from the root of the year wheel.
        View wheels = dialog().findViewById(R.id.me_np_year).getRootView();
        int[] ids = {R.id.me_np_year, R.id.me_np_month, R.id.me_np_day, R.id.me_np_hour, R.id.me_np_minute};
        // Calendar months count from 0 and the wheel gets one more, so April, which is MONTH 3, is
        // set as 4.
        int[] values = {at.get(Calendar.YEAR), at.get(Calendar.MONTH) + 1, at.get(Calendar.DAY_OF_MONTH),
                at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)};
        for (int k = 0; k < ids.length; k++) ((NumberPicker) wheels.findViewById(ids[k])).setValue(values[k]);
        click(wheels, R.id.me_btn_sure);
    }

    private static void commitExpecting(View form, String message) {
        // The wait matches the toast text exactly, so each call checks one validation message or
        // the success answer.
        click(form, R.id.btn_commit);
        waitUntil(message, () -> message.equals(toast()));
    }

    /** Chooses "从相册选择" for the photo button, answers the picker with a picture, and waits for its upload. */
    private void photo(View form, int button) {
        ImageView image = form.findViewById(button);
        // Compared by identity: the wait ends only on a new drawable that is a BitmapDrawable,
        // that is, once the picked picture is shown.
        Object before = image.getDrawable();
        click(form, button);
        pickFromGallery(activity, 400, 300);
        waitUntil("upload of the photo", () -> image.getDrawable() != before && image.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void a_providerOrdersByStatusPagedWithPullToRefresh() {
        orders("13800000001", false, "全部");
        // A first page holds 10 orders.
        assertEquals(10, data().size());
        assertEquals("SO2024042609", listed().get(0)); // the newest first
        // Scrolling to the end loads the next page; a total of 12 means page 2 added two orders.
        rv.scrollBy(0, 100000);
        waitUntil("page 2", () -> data().size() == 12);
        pullDown();
        // The refresh replaces the list with page 1 instead of adding to it.
        waitUntil("page 1 again", () -> data().size() == 10);

        tab("待预约");
        // Only two orders wait for an appointment; test b books SO2024042202 and test c answers
        // the refund of SO2024042303.
        assertEquals(List.of("SO2024042303", "SO2024042202"), listed());
        View row = row("SO2024042202");
        assertEquals("待预约", text(row, R.id.tv_status_desc));
        tab("已取消");
        assertEquals(4, data().size());
    }

    @Test
    public void b_appointmentChecksItsTimes() {
        orders("13800000001", false, "待预约");
        click(row("SO2024042202"), R.id.btn_appointment);
        // The form is a dialog, read from the root of its start-time button, where the commit
        // button and the other fields also live.
        View form = dialog().findViewById(R.id.btn_time_start).getRootView();
        // The checks run in this order: start missing, end missing, end not after start, start not
        // in the future.
        commitExpecting(form, "请先选择服务开始时间");
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, 1);
        start.set(Calendar.HOUR_OF_DAY, 9);
        start.set(Calendar.MINUTE, 30);
        pickTime(form, R.id.btn_time_start, start);
        commitExpecting(form, "请先选择服务结束时间");
        Calendar end = (Calendar) start.clone();
        // The end is set one hour before the start, 8:30 against 9:30, to reach the ordering
        // check.
        end.add(Calendar.HOUR_OF_DAY, -1);
        pickTime(form, R.id.btn_time_end, end);
        commitExpecting(form, "结束时间必须大于开始时间");
        Calendar past = Calendar.getInstance();
        // 1 January of the current year at 8:00 serves as a past start.
        past.set(past.get(Calendar.YEAR), 0, 1, 8, 0);
        pickTime(form, R.id.btn_time_start, past);
        commitExpecting(form, "开始时间必须大于当前时间");

        // The valid start is picked again, since the past one replaced it.
        pickTime(form, R.id.btn_time_start, start);
        // end held 8:30, so three hours later is 11:30 on the start's day, which %tF prints as the
        // yyyy-MM-dd date.
        end.add(Calendar.HOUR_OF_DAY, 3);
        pickTime(form, R.id.btn_time_end, end);
        assertEquals(String.format("%tF 11:30", start), text(form, R.id.btn_time_end));
        type(form, R.id.et_remark, "提前电话联系");
        commitExpecting(form, "预约成功");
        // The booked order leaves 待预约, leaving only SO2024042303, and shows up under 待服务.
        waitUntil("the reloaded tab", () -> listed().equals(List.of("SO2024042303")));
        tab("待服务");
        assertEquals("待服务", text(row("SO2024042202"), R.id.tv_status_desc));
    }

    @Test
    public void c_agreeAndRefuseRefundsFromTheList() {
        orders("13800000001", false, "待预约");
        // SO2024042303 in 待预约 has a refund to answer; agreeing brings back its appointment button
        // and hides the agree button.
        click(row("SO2024042303"), R.id.btn_refund_agree);
        assertEquals("确定要同意退款吗？", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("agree answer", () -> "已同意退款".equals(toast()));
        // row() is called inside the waits so the lookup is repeated against the reloaded list.
        waitUntil("the reloaded row", () -> row("SO2024042303").findViewById(R.id.btn_appointment).isShown());
        assertTrue(!row("SO2024042303").findViewById(R.id.btn_refund_agree).isShown());

        tab("待服务");
        // Refusing asks for a reason in a text dialog; after the reload, SO2024042609 offers the
        // confirm button.
        click(row("SO2024042609"), R.id.btn_refund_refuse);
        View edit = dialog().findViewById(R.id.et_content).getRootView();
        assertEquals("请输入拒绝原因", text(edit, R.id.tv_title));
        type(edit, R.id.et_content, "配件已订购，无法退款");
        click(edit, R.id.btn_commit);
        waitUntil("refuse answer", () -> "已拒绝退款".equals(toast()));
        waitUntil("the reloaded row", () -> row("SO2024042609").findViewById(R.id.btn_confirm).isShown());
    }

    @Test
    public void d_providerSubmitsServiceWithTheCustomersCode() throws Exception {
        orders("13800000001", false, "待服务");
        click(row("SO2024042404"), R.id.btn_confirm);
        View form = waitShown(activity, OrderConfirmFragment.class);
        // The confirmation code is checked before the two photos.
        commitExpecting(form, "请输入确认码");
        type(form, R.id.et_confirm_code, "000000");
        commitExpecting(form, "请上传2张图片");

        click(form, R.id.btn_help);
        View help = waitShown(activity, OrderConfirmHelpFragment.class);
        // The help page has the backend send the customer an SMS code; BackendServer.lastCode
        // reads back the last code sent to that phone.
        click(help, R.id.btn_sms_code);
        waitUntil("code sent", () -> "验证码发送成功".equals(toast()));
        String code = BackendServer.lastCode("13700000014");
        click(help, R.id.me_title_back);
        form = waitShown(activity, OrderConfirmFragment.class);

        photo(form, R.id.btn_add_image_left);
        photo(form, R.id.btn_add_image_right);
        // The wrong code only has to differ from the real one: 111111 when the real code happens
        // to be 000000, otherwise 000000.
        type(form, R.id.et_confirm_code, code.equals("000000") ? "111111" : "000000");
        commitExpecting(form, "确认码错误");
        type(form, R.id.et_confirm_code, code);
        type(form, R.id.et_remark, "已更换排水泵");
        click(form, R.id.btn_commit);
        // A valid submit returns to the list; the pull-down refresh makes the order drop out of
        // 待服务 and appear under 待评价, where test f opens it.
        waitShown(activity, OrderFragment.class);
        pullDown();
        waitUntil("the order left 待服务", () -> !listed().contains("SO2024042404"));
        tab("待评价");
        assertTrue(listed().contains("SO2024042404"));
    }

    @Test
    public void e_employeeFinishesTasksWithAndWithoutAnOrder() throws Exception {
        // An employee's list holds tasks keyed by taskId; 3003 is already finished, so 未完成 shows
        // only 3002 and 3001.
        orders("13900000001", true, "全部");
        assertEquals(List.of("3002", "3001", "3003"), listed());
        tab("未完成");
        assertEquals(List.of("3002", "3001"), listed());
        View task = row("3002");
        assertEquals("内容：检查门店空调与电路", text(task, R.id.tv_content));
        click(task, R.id.tv_clickable);
        View form = waitShown(activity, OrderConfirmFragment.class);
        // Task 3002 has no order: the form hides the code field and the help button and asks only
        // for photos.
        assertTrue(!form.findViewById(R.id.layout_code).isShown() && !form.findViewById(R.id.btn_help).isShown());
        commitExpecting(form, "请上传2张图片");
        photo(form, R.id.btn_add_image_left);
        photo(form, R.id.btn_add_image_right);
        click(form, R.id.btn_commit);
        waitShown(activity, OrderFragment.class);
        pullDown();
        waitUntil("task 3002 done", () -> listed().equals(List.of("3001")));

        click(row("3001"), R.id.tv_clickable);
        View orderForm = waitShown(activity, OrderConfirmFragment.class);
        // The second form starts without pictures, so the photos of task 3002 are not carried
        // over.
        assertTrue(((ImageView) orderForm.findViewById(R.id.btn_add_image_left)).getDrawable() == null
                && ((ImageView) orderForm.findViewById(R.id.btn_add_image_right)).getDrawable() == null);
        click(orderForm, R.id.btn_help);
        View help = waitShown(activity, OrderConfirmHelpFragment.class);
        click(help, R.id.btn_sms_code);
        waitUntil("code sent", () -> "验证码发送成功".equals(toast()));
        click(help, R.id.me_title_back);
        waitShown(activity, OrderConfirmFragment.class);
        // Here the missing photos are reported while the code field is still empty.
        commitExpecting(orderForm, "请上传2张图片");
        photo(orderForm, R.id.btn_add_image_left);
        photo(orderForm, R.id.btn_add_image_right);
        // The code is the one the help page sent to this order's customer.
        type(orderForm, R.id.et_confirm_code, BackendServer.lastCode("13700000015"));
        click(orderForm, R.id.btn_commit);
        waitShown(activity, OrderFragment.class);
        pullDown();
        waitUntil("no task left", () -> listed().isEmpty());
        tab("已完成");
        // 已完成 now holds all three tasks.
        assertEquals(3, data().size());
        assertEquals("完成", text(row("3001"), R.id.tv_status));
    }

    @Test
    public void f_rowOpensTheDetailWithThePhoneOnlyFromStatus330() {
        orders("13800000001", false, "待付款");
        row("SO2024042101").performClick();
        View detail = waitShown(activity, OrderDetailFragment.class);
        waitUntil("the detail", () -> "订单编号：SO2024042101".equals(text(detail, R.id.tv_order_no)));
        // Unpaid order SO2024042101 shows neither the phone nor tv_order.
        assertTrue(!detail.findViewById(R.id.tv_phone).isShown() && !detail.findViewById(R.id.tv_order).isShown());
        click(detail, R.id.me_title_back);

        waitShown(activity, OrderFragment.class);
        tab("待评价");
        row("SO2024042404").performClick();
        // The detail view found for the first order is read again, so this waits for that same
        // view to show the second order.
        waitUntil("the next detail", () -> "订单编号：SO2024042404".equals(text(detail, R.id.tv_order_no)));
        assertTrue(detail.findViewById(R.id.tv_phone).isShown());
        // SO2024042404 moved to 待评价 in test d, and its detail shows the customer phone that test
        // d's code went to.
        assertEquals("电话：13700000014", text(detail, R.id.tv_phone));
    }
}
