/*
 * Asks for one page of quote records with a GET that carries the paging parameters and the user's
 * headers. The reply is parsed into a Page, which the fragment's observer reads from live data.
 */
package com.quariza.master.home.quote;

import com.alnevex.me.mvvm.MePageViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.PageSend;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.home.quote.QuoteOrderRecord;

import java.util.List;

import okhttp3.Call;

/**
 * 抢单记录：按页 GET 自己报过价的订单，最新的在前
 */
public class QuoteOrderRecordViewModel extends MePageViewModel<QuoteOrderRecord, QuoteOrderRecordViewModel.Page> {

    public static final String URL = "https://server.example/app/order/getQuoteRecords";

    public Call request(PageSend send) {
        // The result arrives through getLiveData, not the return value; the returned Call can be
        // used to cancel the request.
        return UtilHttpRequest.enqueue(UtilHttpRequest.getRequest(URL, send, UserGlobal.getHead()), getLiveData(), Entity.class);
    }

    public static class Page {
        /**
         * The page number of this reply. The observer treats 1 as a reason to replace the list.
         */
        public int pageNum;
        public int pages;
        public List<QuoteOrderRecord> list;
    }

    public static class Entity extends QuarizaEntity<Page> {
    }
}
