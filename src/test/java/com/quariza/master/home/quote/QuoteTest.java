/*
 * Logs in as the provider, quotes on the first order of the order hall with a price and a remark,
 * and then reads both back from the quote record that the same MatchOrderActivity shows, against
 * this class's own BackendServer.
 */
package com.quariza.master.home.quote;

import android.support.v7.widget.RecyclerView;
import android.view.View;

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

@RunWith(RobolectricTestRunner.class)
public class QuoteTest {
    @ClassRule
    public static BackendServer backend = new BackendServer();

    @Test
    public void quoteFromTheOrderHallShowsInTheQuoteRecords() {
        login("13800000001", "123456", false);
        // Login must finish first. MatchOrderActivity is launched directly rather than reached
        // through MainActivity.
        MatchOrderActivity activity = launch(MatchOrderActivity.class);
        RecyclerView hall = waitShown(activity, MatchOrderFragment.class).findViewById(R.id.rv);
        waitUntil("matching orders", () -> !rows(hall).isEmpty());

        // btn_quote of the first data row opens the quote dialog, whose fields are reached through
        // its root view.
        click(rows(hall).get(0), R.id.btn_quote);
        View quote = dialog().findViewById(R.id.et_price).getRootView();
        type(quote, R.id.et_price, "88");
        type(quote, R.id.et_remark, "明天上午可上门");
        click(quote, R.id.btn_commit);
        waitUntil("quote answer", () -> "抢单成功".equals(toast()));

        // A successful quote switches the activity to QuoteOrderRecordFragment, whose list loads
        // from the server, so its rows are awaited again. A price of 88 is shown as ¥88.0.
        RecyclerView records = waitShown(activity, QuoteOrderRecordFragment.class).findViewById(R.id.rv);
        waitUntil("quote records", () -> !rows(records).isEmpty());
        View row = rows(records).get(0);
        assertEquals("¥88.0", text(row, R.id.tv_quoted_price));
        assertEquals("明天上午可上门", text(row, R.id.tv_remark));
        assertEquals("待雇佣", text(row, R.id.tv_status));
    }
}
