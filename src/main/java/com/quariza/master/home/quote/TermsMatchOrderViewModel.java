/*
 * Requests one page of matching orders with a GET and remembers the PageSend of the latest call.
 * The page number and page count are derived from that PageSend, since the response does not carry
 * them, so request must run before getPageNum or getPages give meaningful values.
 */
package com.quariza.master.home.quote;

import com.alnevex.me.mvvm.MePageViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.PageSend;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.home.quote.TermsMatchOrder;

import okhttp3.Call;

/**
 * 可接的家政订单，按页 GET；Activity 范围，详情页经 getPageItemModel 取选中的一单。
 * 一页只带总数 num 和 orderList，页码和页数由这里记下的请求算出
 */
public class TermsMatchOrderViewModel extends MePageViewModel<TermsMatchOrder, TermsMatchOrder.Page> {

    public static final String URL = "https://api.example:8106/order/provider/matching";

    private PageSend send = new PageSend();

    public Call request(PageSend send) {
        this.send = send;
        return UtilHttpRequest.enqueue(UtilHttpRequest.getRequest(URL, send, UserGlobal.getHead()), getLiveData(), Entity.class);
    }

    /**
     * 最近一次请求的页码
     */
    public int getPageNum() {
        return send.pageNum;
    }

    /**
     * 按总数 num 算出的页数
     */
    public int getPages(TermsMatchOrder.Page page) {
        // Ceiling division: num 23 with pageSize 10 gives (23+9)/10 = 3 pages, num 20 gives 2 and
        // num 0 gives 0; pageSize must be above zero.
        return (page.num + send.pageSize - 1) / send.pageSize;
    }

    public static class Entity extends QuarizaEntity<TermsMatchOrder.Page> {
    }
}
