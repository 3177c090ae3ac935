/*
 * Describes one withdrawal record and how pages of them are fetched. ViewModel.request builds a
 * request from the page parameters and the headers from UserGlobal.getHead(), then passes it to
 * UtilHttpRequest.enqueue with the view model's live data and Entity.class. Entity fixes the
 * response type as a QuarizaEntity wrapping Page, which carries paging counters and the list of
 * records.
 */
package com.quariza.master.model.user;

import com.alnevex.me.mvvm.MePageViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.PageSend;
import com.quariza.master.model.global.QuarizaEntity;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 提现记录
 */
public class CashOutRecord {

    public int id;
    public String remarks;
    public String withdrawnOrderCode;
    public int userId;
    public int agentId;
    public int source;
    public String approveStatusName;
    public String approveUser;
    public String applyTime;
    public String finishTime;
    public int bankCardId;
    public String bankName;
    public String cardNo;
    public int withdrawMoney;
    public String rejectReason;

    public static class Entity extends QuarizaEntity<Page> {
    }

    public static class Page {
        public int pageNum;
        public int pageSize;
        public int total;
        public int pages;
        public List<CashOutRecord> list;
    }

    public static class ViewModel extends MePageViewModel<CashOutRecord, Page> {
        public static final String URL = "https://api.example/app/withdraw/getWithdraws";

        /**
         * Returns the Call from enqueue, so a caller can keep it and cancel the request.
         */
        public Call request(PageSend param) {
            Request request = UtilHttpRequest.getRequest(URL, param, UserGlobal.getHead());
            return UtilHttpRequest.enqueue(request, getLiveData(), Entity.class);
        }
    }
}
