/*
 * Tests UtilHttpRequest against a MockWebServer. Request objects are built from a Send instance,
 * and replies are parsed into the Envelope reply type. Results reach MeVmObserver callbacks
 * through a MeHttpViewModel's live data, or reach an OnHttpResponse. The first test maps a
 * success, a business failure, an HTTP 502, a non-JSON body and a refused connection onto
 * onSuccess or onFail with distinct codes. The second checks that the loading overlay and the
 * loading button follow a request, and that clicking the overlay after a failure repeats it.
 * Callbacks are awaited by idling the main looper.
 */
package com.alnevex.me.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alnevex.me.HostActivity;
import com.alnevex.me.R;
import com.alnevex.me.layout.LoadingBtn;
import com.alnevex.me.layout.LoadingRepeatLayout;
import com.alnevex.me.model.MeEntityI;
import com.alnevex.me.mvvm.MeHttpViewModel;
import com.alnevex.me.mvvm.MeVmObserver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class UtilHttpRequestTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, which tearDown
     * shuts down.
     */
    private final MockWebServer server = new MockWebServer();

    /** The app's reply envelope: {head:{status,statusCode,message},data}, status 1 = success. */
    public static class Envelope<T> implements MeEntityI<T> {
        public Head head;
        public T data;

        public static class Head {
            public int status;
            public String statusCode;
            public String message;
        }

        /**
         * Success needs a head with status 1. getCode returns the status itself, so a business
         * failure reports 0 and a missing head gives code 0 with an empty message.
         */
        public boolean isSuccess() { return head != null && head.status == 1; }
        public String getMessage() { return head == null ? "" : head.message; }
        public int getCode() { return head == null ? 0 : head.status; }
        public String getDesc() { return head == null ? "" : head.statusCode; }
        public T getData() { return data; }
    }

    public static class Item {
        public String name;
        public int count;
    }

    public static class ItemEntity extends Envelope<Item> {
    }

    public static class Send {
        /**
         * The expected query "pageNum=2&status=..." shows that this static field and the null
         * remark are left out, and the status text is percent-encoded as UTF-8.
         */
        public static String SKIPPED = "x";
        public int pageNum = 2;
        public String status = "已完成";
        public String remark;
    }

    public static class ItemViewModel extends MeHttpViewModel<Item> {
        void request(String url, Object tag) {
            // The tag is handed to enqueue and comes back as the last argument of onSuccess.
            UtilHttpRequest.enqueue(UtilHttpRequest.getRequest(url, new Send(), null), getLiveData(), ItemEntity.class, tag);
        }
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Polls for up to 10 seconds, idling the main looper every 10 ms, then asserts the exact size,
     * so an extra callback fails as well.
     */
    private static void await(List<?> seen, int size) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (seen.size() < size && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(size, seen.size());
    }

    @Test
    public void enqueueSplitsSuccessFromFailureAndTransportErrorsNeverUseCodeZero() throws Exception {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        // The four replies are served in order, one for each of the four requests that follow.
        server.enqueue(new MockResponse().setBody("{\"head\":{\"status\":1,\"statusCode\":\"OK\",\"message\":\"成功\"},"
                + "\"data\":{\"name\":\"钱包\",\"count\":3}}"));
        server.enqueue(new MockResponse().setBody("{\"head\":{\"status\":0,\"statusCode\":\"WAL_001\",\"message\":\"未开通\"}}"));
        server.enqueue(new MockResponse().setResponseCode(502).setBody("<html>bad gateway</html>"));
        server.enqueue(new MockResponse().setBody("not json"));
        server.start();
        String url = server.url("/app/wallet").toString();

        final List<String> seen = new ArrayList<>();
        ItemViewModel viewModel = activity.getViewModel(ItemViewModel.class);
        viewModel.getLiveData().observe(activity, new MeVmObserver<Item>() {
            @Override
            public void onSuccess(Item data, String message, int code, String desc, Object tag) {
                seen.add("ok " + data.name + data.count + " " + message + " " + code + " " + desc + " " + tag);
            }

            @Override
            protected void onFail(String message, int code, String desc) {
                seen.add("fail " + code + " " + desc);
            }
        });
        // Tag 7 is expected back in onSuccess, giving "ok 钱包3 成功 1 OK 7".
        viewModel.request(url, 7);
        await(seen, 1);
        assertEquals("ok 钱包3 成功 1 OK 7", seen.get(0));
        // takeRequest returns the first recorded request.
        assertEquals("pageNum=2&status=%E5%B7%B2%E5%AE%8C%E6%88%90", server.takeRequest().getRequestUrl().encodedQuery());
        viewModel.request(url, null);
        await(seen, 2);
        viewModel.request(url, null);
        await(seen, 3);
        viewModel.request(url, null);
        await(seen, 4);
        // The model still holds the last success after three failures.
        assertEquals("钱包", viewModel.getModel().name);

        final List<String> heard = new ArrayList<>();
        OnHttpResponse<Item> response = new OnHttpResponse<Item>() {
            @Override
            public void onResponse(Item data, String message, int code, String desc) {
                heard.add("response");
            }

            @Override
            public void onFail(String message, int code, String desc) {
                heard.add("fail " + code);
            }
        };
        response.setClass(ItemEntity.class);
        // With the server down, the connection fails, and both the view model and the
        // OnHttpResponse are expected to get CODE_NETWORK.
        server.shutdown();
        viewModel.request(url, null);
        UtilHttpRequest.enqueue(UtilHttpRequest.postRequest(url, new Send(), null), response, null, 0);
        await(seen, 5);
        await(heard, 1);
        // Expected mapping: a business failure keeps status 0 and its statusCode as desc. HTTP 502
        // uses the HTTP code with an empty desc. An unparsable body gives CODE_PARSE and a refused
        // connection gives CODE_NETWORK.
        assertEquals("[ok 钱包3 成功 1 OK 7, fail 0 WAL_001, fail 502 , fail " + UtilHttpRequest.CODE_PARSE + " , fail "
                + UtilHttpRequest.CODE_NETWORK + " ]", seen.toString());
        assertEquals("[fail " + UtilHttpRequest.CODE_NETWORK + "]", heard.toString());
    }

    @Test
    public void loadingWidgetsFollowTheRequestAndTheOverlayRetriesIt() throws Exception {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        // The first reply is the ORD_404 failure and the second is the success fetched by the
        // retry.
        server.enqueue(new MockResponse().setBody("{\"head\":{\"status\":0,\"statusCode\":\"ORD_404\",\"message\":\"订单不存在\"}}"));
        server.enqueue(new MockResponse().setBody("{\"head\":{\"status\":1,\"message\":\"\"},\"data\":{\"name\":\"单\"}}"));
        server.start();
        View overlay = LayoutInflater.from(activity).inflate(R.layout.me_loading, null);
        Button commit = new Button(activity);
        commit.setText("提交");

        final List<String> seen = new ArrayList<>();
        ItemViewModel detail = activity.getViewModel(ItemViewModel.class);
        detail.getLiveData().observe(activity, new MeVmObserver<Item>() {
            @Override
            public void onSuccess(Item data, String message, int code, String desc, Object tag) {
                seen.add(data.name);
            }

            @Override
            protected void onFail(String message, int code, String desc) {
                seen.add(desc);
            }
        }.setLoading(new LoadingRepeatLayout(overlay)));
        // The overlay stays hidden until a request starts.
        assertEquals(View.GONE, overlay.getVisibility());
        detail.request(server.url("/detail").toString(), null);
        // The overlay is shown synchronously when the request starts, before any reply arrives.
        assertEquals(View.VISIBLE, overlay.getVisibility());
        await(seen, 1);
        TextView text = overlay.findViewById(R.id.me_loading_text);
        // On failure the overlay shows the server's message with the retry hint on a new line.
        assertEquals("订单不存在\n点击重试", text.getText().toString());
        // Clicking the failed overlay repeats the request; the server's request count of 2
        // confirms it.
        overlay.performClick();
        await(seen, 2);
        assertEquals("[ORD_404, 单]", seen.toString());
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(2, server.getRequestCount());

        MeVmObserver<Item> button = new MeVmObserver<Item>() {
            @Override
            public void onSuccess(Item data, String message, int code, String desc, Object tag) {
            }
        }.setLoading(new LoadingBtn(commit));
        // A separate class gives a separate view model instance and live data, so detail's
        // observer is not involved.
        activity.getViewModel(SubmitViewModel.class).getLiveData().observe(activity, button);
        activity.getViewModel(SubmitViewModel.class).request(server.url("/submit").toString(), null);
        // The button is disabled while the request runs.
        assertFalse(commit.isEnabled());
        server.shutdown();
        long end = System.currentTimeMillis() + 10000;
        // Waits up to 10 seconds for the request to end and re-enable the button.
        while (!commit.isEnabled() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(commit.isEnabled());
        assertEquals("提交", commit.getText().toString());
        // Nothing succeeded on this view model, so its model stays null.
        assertNull(activity.getViewModel(SubmitViewModel.class).getModel());
    }

    public static class SubmitViewModel extends ItemViewModel {
    }
}
