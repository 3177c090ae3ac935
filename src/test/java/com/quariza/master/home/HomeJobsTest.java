package com.quariza.master.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.alnevex.me.activity.MeHtmlActivity;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.MainActivity;
import com.quariza.master.R;
import com.quariza.master.home.quote.MatchOrderActivity;
import com.quariza.master.home.quote.MatchOrderFragment;
import com.quariza.master.home.quote.QuoteOrderRecordActivity;
import com.quariza.master.home.quote.QuoteOrderRecordFragment;
import com.quariza.master.order.OrderDetailFragment;
import com.quariza.master.order.OrderFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okio.Buffer;
import server.BackendServer;

import static com.quariza.master.Screens.click;
import static com.quariza.master.Screens.dialog;
import static com.quariza.master.Screens.login;
import static com.quariza.master.Screens.rows;
import static com.quariza.master.Screens.text;
import static com.quariza.master.Screens.toast;
import static com.quariza.master.Screens.type;
import static com.quariza.master.Screens.waitShown;
import static com.quariza.master.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Run in name order on one backend: the quote in b_ takes an order out of a_'s count. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HomeJobsTest {
    /**
     * One server for the whole class, so data a test changes on it is what the following tests
     * see.
     */
    @ClassRule
    public static BackendServer backend = new BackendServer();

    /**
     * JUnit makes a new instance for each test, so this list starts empty every time. Entry 0 is
     * the MainActivity that home() builds.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Ends the screens, as leaving the app would, so that their observers do not answer the next test's login. */
    @After
    public void close() {
        // Lifecycle steps run in Android's order. a_ removes the MainActivity it ends itself, so
        // it is not ended twice here.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    private <A extends Activity> A open(Class<A> cls, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(cls, intent).setup();
        // Recorded before returning, so close() still ends the screen if an assertion fails later
        // in the test.
        opened.add(c);
        return c.get();
    }

    /** Opens the screen the activity just started, after checking its class. */
    private <A extends Activity> A next(Activity from, Class<A> cls) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each started screen
        // can be opened only once. If nothing was started, intent is null and the next line
        // throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    private View home(String phone, boolean employee) {
        // Screens.login has to finish before MainActivity is built, so the home tab loads for the
        // role just logged in. Every account here uses the same password.
        login(phone, "123456", employee);
        MainActivity main = open(MainActivity.class, null);
        return waitShown(main, HomeFragment.class);
    }

    private static String titleOf(Activity activity) {
        return text(activity.getWindow().getDecorView(), R.id.me_title_text);
    }

    @Test
    public void a_providerDashboardShowsBannersTickerAndCount() {
        // Timer threads that were alive before this test, so the final check only concerns timers
        // started during it.
        Set<Thread> earlierTimers = timers();
        View home = home("13800000001", false);
        Activity main = (Activity) home.getContext();
        // The count arrives from the server on another thread. waitUntil steps the main looper
        // until it reads 3, or fails after Screens.TIMEOUT_MS.
        waitUntil("match count", () -> "3".equals(text(home, R.id.tv_count)));
        // Views for the provider role are shown, and the employee block and task-rank button are
        // hidden.
        for (int id : new int[]{R.id.layout_count, R.id.btn_order, R.id.btn_record, R.id.btn_shop, R.id.ll_layout}) {
            assertTrue(home.findViewById(id).isShown());
        }
        assertFalse(home.findViewById(R.id.layout_employees).isShown() || home.findViewById(R.id.btn_task_rank).isShown());

        ListView ticker = home.findViewById(R.id.lv_scroll_list_view);
        waitUntil("ticker", () -> ticker.isShown() && ticker.getChildCount() > 0);
        View first = ticker.getChildAt(0);
        assertEquals("刘女士", text(first, R.id.tv_category));
        assertEquals("家电维修:空调", text(first, R.id.tv_service));
        assertEquals("2024-05-01", text(first, R.id.tv_time));

        // The first banner page opens a MeHtmlActivity, and its title is read once next has built
        // it.
        ViewPager banners = home.findViewById(R.id.vp);
        waitUntil("banners", () -> banners.getChildCount() > 0);
        banners.getChildAt(0).performClick();
        assertEquals("新师傅入驻指南", titleOf(next(main, MeHtmlActivity.class)));

        click(home, R.id.tv_list);
        MatchOrderActivity all = next(main, MatchOrderActivity.class);
        RecyclerView rv = waitShown(all, MatchOrderFragment.class).findViewById(R.id.rv);
        waitUntil("the ticker's orders", () -> !rows(rv).isEmpty());
        // getItemCount counts every adapter item, while rows() keeps only laid-out children of
        // view type 0.
        assertEquals(4, rv.getAdapter().getItemCount());
        // btn_detail of the first row switches the same activity to OrderDetailFragment instead of
        // starting a new screen.
        click(rows(rv).get(0), R.id.btn_detail);
        View detail = waitShown(all, OrderDetailFragment.class);
        waitUntil("the row's detail", () -> "订单编号：SO2024050101".equals(text(detail, R.id.tv_order_no)));
        assertTrue(detail.findViewById(R.id.tv_order).isShown());

        // These two buttons are only checked for the class of the screen they start; the screens
        // are not built.
        click(home, R.id.btn_order);
        assertEquals(MatchOrderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(home, R.id.btn_record);
        assertEquals(QuoteOrderRecordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Ends MainActivity here rather than in close(), and takes it out of opened so close()
        // does not end it again.
        opened.remove(0).pause().stop().destroy();
        // The ticker's timer stops on its own thread, so this waits until every Timer- thread is
        // one that already existed before the test.
        waitUntil("the ticker's timer to end with the home screen", () -> earlierTimers.containsAll(timers()));
    }

    /** The running java.util.Timer threads. */
    private static Set<Thread> timers() {
        Set<Thread> out = new HashSet<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer names its threads Timer-N by default, and any other thread named
            // that way is counted too.
            if (t.getName().startsWith("Timer-")) out.add(t);
        }
        return out;
    }

    @Test
    public void b_tickerOrderDetailQuotesWithTheLocation() throws Exception {
        View home = home("13800000001", false);
        Activity main = (Activity) home.getContext();
        ListView ticker = home.findViewById(R.id.lv_scroll_list_view);
        // At least two children are needed because the second ticker row is the one opened.
        waitUntil("ticker", () -> ticker.isShown() && ticker.getChildCount() > 1);
        ticker.getChildAt(1).findViewById(R.id.rl_cli).performClick();
        MatchOrderActivity detailScreen = next(main, MatchOrderActivity.class);
        View detail = waitShown(detailScreen, OrderDetailFragment.class);
        waitUntil("the detail", () -> "订单编号：SO2024050102".equals(text(detail, R.id.tv_order_no)));
        assertEquals("客户：陈先生", text(detail, R.id.tv_user_name));
        assertEquals("服务费用：120", text(detail, R.id.tv_price));
        // The customer's phone row stays hidden on this detail screen.
        assertFalse(detail.findViewById(R.id.tv_phone).isShown());

        click(detail, R.id.tv_order);
        // The dialog's root view is used so the Screens helpers find the dialog's own fields.
        View quote = dialog().findViewById(R.id.et_price).getRootView();
        // An empty price and a price of 0 get the same toast.
        click(quote, R.id.btn_commit);
        assertEquals("请输入正确金额", toast());
        type(quote, R.id.et_price, "0");
        click(quote, R.id.btn_commit);
        assertEquals("请输入正确金额", toast());

        // Permission and a GPS fix are set before the valid quote, because the request body must
        // carry these coordinates.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(34.2231);
        here.setLongitude(108.9412);
        here.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(here);
        // Installed just before the quote, so only requests sent from here on are recorded.
        List<Request> sent = recordRequests();

        type(quote, R.id.et_price, "115");
        click(quote, R.id.btn_commit);
        waitUntil("quote answer", () -> "抢单成功".equals(toast()));
        // The last request to the quote path is the one kept. If none was sent, body stays null
        // and the next assertion throws.
        JSONObject body = null;
        for (Request r : sent) {
            if (r.url().encodedPath().endsWith("/app/order/quote")) {
                Buffer buffer = new Buffer();
                r.body().writeTo(buffer);
                body = new JSONObject(buffer.readUtf8());
            }
        }
        // 1002 ties the quote to the order opened from the second ticker row, and the coordinates
        // are compared within 1e-6.
        assertEquals(1002, body.getInt("orderId"));
        assertEquals(34.2231, body.getDouble("latitude"), 1e-6);
        assertEquals(108.9412, body.getDouble("longitude"), 1e-6);

        // A successful quote switches the same activity to QuoteOrderRecordFragment, where a price
        // of 115 is shown as ¥115.0.
        RecyclerView records = waitShown(detailScreen, QuoteOrderRecordFragment.class).findViewById(R.id.rv);
        waitUntil("quote records", () -> !rows(records).isEmpty());
        assertEquals("¥115.0", text(rows(records).get(0), R.id.tv_quoted_price));
    }

    /** Every request the app sends from now on (the library's one OkHttp client, with a recording interceptor). */
    private static List<Request> recordRequests() throws Exception {
        List<Request> sent = new ArrayList<>();
        // Reads the private static client field of UtilHttpRequest and puts back a newBuilder copy
        // with an interceptor added. Requests made through that field afterwards are appended to
        // sent from OkHttp's threads.
        Field field = UtilHttpRequest.class.getDeclaredField("client");
        field.setAccessible(true);
        OkHttpClient client = (OkHttpClient) field.get(null);
        field.set(null, client.newBuilder().addInterceptor(chain -> {
            sent.add(chain.request());
            return chain.proceed(chain.request());
        }).build());
        return sent;
    }

    @Test
    public void c_employeeDashboardRanksTasksAndOpensWorkOrders() {
        // Same home tab, logged in with the employee flag, so the provider-only views must be
        // hidden.
        View home = home("13900000001", true);
        MainActivity main = (MainActivity) home.getContext();
        assertTrue(home.findViewById(R.id.layout_employees).isShown() && home.findViewById(R.id.btn_task_rank).isShown());
        for (int id : new int[]{R.id.layout_count, R.id.layout_quote, R.id.btn_record, R.id.btn_shop, R.id.ll_layout}) {
            assertFalse(home.findViewById(id).isShown());
        }

        click(home, R.id.btn_task_rank);
        EmployeeRankActivity rank = next(main, EmployeeRankActivity.class);
        RecyclerView rv = rank.findViewById(R.id.rv);
        // Waits for exactly two ranked rows, then reads them in adapter order.
        waitUntil("the ranking", () -> rows(rv).size() == 2);
        assertEquals("李强", text(rows(rv).get(0), R.id.tv_name));
        assertEquals("2", text(rows(rv).get(0), R.id.tv_count));
        assertEquals("张伟", text(rows(rv).get(1), R.id.tv_name));

        // btn_employees_order switches MainActivity itself to OrderFragment and sets the tv_ddian
        // header.
        click(home, R.id.btn_employees_order);
        waitShown(main, OrderFragment.class);
        assertEquals("工单追踪", text(main.getWindow().getDecorView(), R.id.tv_ddian));
    }

    @Test
    public void d_collegeArticleOpensItsPage() {
        View home = home("13800000001", false);
        click(home, R.id.btn_college);
        CollegeActivity college = next((Activity) home.getContext(), CollegeActivity.class);
        RecyclerView rv = college.findViewById(R.id.rv);
        waitUntil("the college", () -> !rows(rv).isEmpty());
        // Child 0 is a group head, which rows() skips, so rows(rv).get(0) is the first article
        // under it.
        assertEquals("新手入门", text(rv.getChildAt(0), R.id.tv_title)); // a group, then its articles
        View article = rows(rv).get(0);
        assertEquals("如何报价抢单", text(article, R.id.tv_content));
        article.performClick();
        assertEquals("如何报价抢单", titleOf(next(college, MeHtmlActivity.class)));
    }
}
