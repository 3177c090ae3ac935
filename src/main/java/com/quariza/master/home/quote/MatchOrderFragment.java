/*
 * Shows the list of matchable orders and lets the user open one or place a quote on it. The list
 * comes either from JSON passed in the arguments under bannerList or from MatchOrderViewModel's
 * request, and both paths end in matchOrderAdapter. Item clicks are routed by the adapter's
 * command codes: the detail code opens OrderDetailFragment, and the quote code opens a price
 * dialog whose commit sends a QuoteSend through QuoteViewModel. A successful quote shows a toast
 * and moves on to QuoteOrderRecordFragment.
 */
package com.quariza.master.home.quote;

import android.app.AlertDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.me.fragment.MeFragment;
import com.alnevex.me.interfac.OnListClickListener;
import com.alnevex.me.layout.RecyclerEmptyLoadingLayout;
import com.alnevex.me.layout.TitleLayout;
import com.alnevex.me.mvvm.MeVmObserver;
import com.alnevex.me.util.GsonUtil;
import com.alnevex.me.util.ToastGlobal;
import com.alnevex.me.util.UtilDecimal;
import com.alnevex.me.util.UtilDialog;
import com.alnevex.me.util.UtilView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quariza.master.R;
import com.quariza.master.databinding.DialogOrderQuoteBinding;
import com.quariza.master.databinding.FragmentMatchOrderBinding;
import com.quariza.master.interfac.MasterVmObserver;
import com.quariza.master.model.home.quote.MatchOrder;
import com.quariza.master.model.home.quote.Quote;
import com.quariza.master.model.home.quote.QuoteSend;
import com.quariza.master.order.OrderDetailFragment;

import java.util.List;

public class MatchOrderFragment extends MeFragment
{
    private FragmentMatchOrderBinding dataBinding;
    private RecyclerEmptyLoadingLayout recyclerEmptyLoadingLayout;
    private MatchOrderAdapter matchOrderAdapter;
    /**
     * Raw JSON from the arguments. A non-null value means the list was handed in and is parsed
     * locally rather than fetched.
     */
    private String bannerList;
    /**
     * The parsed list, kept for detail clicks. It stays null on the fetched path, because
     * requestMatchOrderObserver only feeds the adapter.
     */
    private List<MatchOrder> matchOrder;
    private MasterVmObserver<List<MatchOrder>> requestMatchOrderObserver = new MasterVmObserver<List<MatchOrder>>()
    {
        @Override
        public void onSuccess(List<MatchOrder> matchOrders, String message, int code, String desc, Object tag)
        {
            matchOrderAdapter.setData(matchOrders);

        }
    };

    private MeVmObserver<Quote> requestQuoteObserver = new MasterVmObserver<Quote>()
    {
        @Override
        public void onSuccess(Quote quote, String message, int code, String desc, Object tag)
        {
            ToastGlobal.get().showToast(getContext(), "抢单成功");
            showFragment(QuoteOrderRecordFragment.class, null);
        }
    };

    private OnListClickListener<MatchOrder> _clickItem = new OnListClickListener<MatchOrder>()
    {
        @Override
        public void onListClick(int cmd, MatchOrder order, View view, int pos)
        {
            // The adapter sends CLICK_XQROOT for btnDetail and CLICK_quote for btnQuote. The -1 on
            // the card root matches neither branch, so plain card taps do nothing here.
            if (cmd == MatchOrderAdapter.CLICK_XQROOT)
            {/*跳转详情*/
                MatchOrderViewModel orderViewModel = getActivityViewModel(MatchOrderViewModel.class);
                // The position is stored in MatchOrderViewModel in both cases. With a local list,
                // the chosen order also goes as JSON under BannerLists, the key that
                // MatchOrderActivity routes to OrderDetailFragment.
                orderViewModel.setItemPosition(pos);
                if (matchOrder != null && matchOrder.size() > 0)
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("BannerLists",GsonUtil.GsonString(matchOrder.get(pos)));
                    showFragment(OrderDetailFragment.class,bundle);
                } else{
                    showFragment(OrderDetailFragment.class,null);
                }

            }

            if (cmd == MatchOrderAdapter.CLICK_quote)
            {/*dialog提示吧*/

                // A fresh dialog is built on each tap. The commit and cancel listeners capture
                // this dialog and this order.
                final DialogOrderQuoteBinding dialogQuoteBinding = DataBindingUtil.inflate(LayoutInflater.
                        from(getContext()), R.layout.dialog_order_quote, null, false);
                final AlertDialog quoteDialog = UtilDialog.showDialog(dialogQuoteBinding.getRoot(), 0.8f, 0, true);

                dialogQuoteBinding.btnCommit.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {

                        float quotedPrice = UtilDecimal.parseFloat(UtilView.getText(dialogQuoteBinding.etPrice));
                        // Only a parsed value of exactly 0 is refused, and the dialog stays open
                        // for another try.
                        if (quotedPrice == 0)
                        {
                            ToastGlobal.get().showToast(getContext(), "请输入正确金额");

                        } else
                        {
                            QuoteSend send = new QuoteSend();
                            send.orderId = order.orderId;
                            send.remark = UtilView.getText(dialogQuoteBinding.etRemark);
                            send.quotedPrice = quotedPrice;

                            QuoteViewModel quoteViewModel = getViewModel(QuoteViewModel.class);
                            quoteViewModel.request(send);
                            // The dialog closes as soon as the request is sent. The outcome
                            // reaches requestQuoteObserver, not this listener.
                            quoteDialog.cancel();
                        }
                    }
                });

                dialogQuoteBinding.btnCancel.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        quoteDialog.cancel();
                    }
                });
            }
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the observers and listener are registered anew and the
        // list is rebuilt: from bannerList if one was passed, otherwise by a fresh request.
        if (!hidden)
        {
            initObserver();
            initListener();
            if (bannerList !=  null){
                matchOrder = new Gson().fromJson(bannerList, new TypeToken<List<MatchOrder>>()
                {
                }.getType());
                matchOrderAdapter.setData(matchOrder);
            } else {
                getActivityViewModel(MatchOrderViewModel.class).request();

            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean isTitle)
    {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_match_order, container, false);
        new TitleLayout(dataBinding.layoutTitle).title("所有订单").back(this).fits();

        // The adapter and the empty/loading layout are created before initObserver, which hands
        // recyclerEmptyLoadingLayout to the list observer, and before initListener, which sets the
        // adapter's click listener.
        matchOrderAdapter = new MatchOrderAdapter(getContext());
        dataBinding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        dataBinding.rv.setAdapter(matchOrderAdapter);

        recyclerEmptyLoadingLayout = new RecyclerEmptyLoadingLayout(dataBinding.rv, "暂无订单");
        matchOrderAdapter.setEmptyView(recyclerEmptyLoadingLayout.getRootView());

        initObserver();
        initListener();
        Bundle arguments = getArguments();
        // Any non-null arguments are treated as a passed list. MatchOrderActivity only supplies a
        // bundle when it holds a non-empty bannerList.
        if (arguments  !=  null){
             bannerList = arguments.getString("bannerList");
            matchOrder = new Gson().fromJson(bannerList, new TypeToken<List<MatchOrder>>()
            {
            }.getType());
            matchOrderAdapter.setData(matchOrder);
        }else {
            getActivityViewModel(MatchOrderViewModel.class).request();

        }

        return dataBinding.getRoot();
    }

    private void initObserver()
    {
        // setLoading returns the observer itself, which ties the loading and empty states to the
        // list request.
        observerActivity(MatchOrderViewModel.class, requestMatchOrderObserver.setLoading(recyclerEmptyLoadingLayout));
        observer(QuoteViewModel.class, requestQuoteObserver);
    }

    private void initListener()
    {
        matchOrderAdapter.setOnListClickListener(_clickItem);
    }
}
