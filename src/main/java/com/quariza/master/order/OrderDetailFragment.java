/*
 * Shows an order's details and, when the order allows it, lets the user submit a price quote. The
 * order comes as JSON in the "BannerLists" argument, and its orderCode is used to request the
 * detail. When the fragment is shown without arguments, onShow reloads the detail from the
 * selected MatchOrder or the OrderViewModel page item. The detail observer fills in the text
 * fields, the goods rows, the address and the phone number. The quote dialog sends a
 * QuoteViewModel request, and on success a toast appears and QuoteOrderRecordFragment opens.
 */
package com.quariza.master.order;

import android.app.AlertDialog;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.me.fragment.MeFragment;
import com.alnevex.me.layout.LoadingRepeatLayout;
import com.alnevex.me.layout.TitleLayout;
import com.alnevex.me.mvvm.MeVmObserver;
import com.alnevex.me.util.GsonUtil;
import com.alnevex.me.util.ToastGlobal;
import com.alnevex.me.util.UtilDecimal;
import com.alnevex.me.util.UtilDialog;
import com.alnevex.me.util.UtilIntent;
import com.alnevex.me.util.UtilView;
import com.quariza.master.R;
import com.quariza.master.databinding.DialogOrderQuoteBinding;
import com.quariza.master.databinding.FragmentOrderDetailBinding;
import com.quariza.master.databinding.ItemGoodsBinding;
import com.quariza.master.home.quote.MatchOrderViewModel;
import com.quariza.master.home.quote.QuoteOrderRecordFragment;
import com.quariza.master.home.quote.QuoteViewModel;
import com.quariza.master.interfac.MasterVmObserver;
import com.quariza.master.model.goods.Goods;
import com.quariza.master.model.home.quote.MatchOrder;
import com.quariza.master.model.home.quote.Quote;
import com.quariza.master.model.home.quote.QuoteSend;
import com.quariza.master.model.order.Order;
import com.quariza.master.model.order.OrderDetail;
import com.quariza.master.model.order.OrderDetailSend;

public class OrderDetailFragment extends MeFragment {
    private FragmentOrderDetailBinding dataBinding;
    /**
     * Set from the arguments or from the OrderViewModel page item. The phone text and the quote's
     * orderId read it.
     */
    private Order order = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean isSave) {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_detail, container, false);
        new TitleLayout(dataBinding.layoutTitle).title("\u8ba2\u5355\u8be6\u60c5").back(this).fits();
        Bundle b = getArguments();
        if (b != null) {
            // The argument is a JSON string parsed into an Order. Its orderCode starts the detail
            // request straight away.
            order = GsonUtil.GsonToBean(b.getString("BannerLists"), Order.class);
            getViewModel(OrderDetailViewModel.class).request(new OrderDetailSend(order.orderCode));
            // isShowQuote alone decides whether the quote button shows; with no arguments it stays
            // hidden.
            if (order.isShowQuote) {
                dataBinding.tvOrder.setVisibility(View.VISIBLE);
            } else {
                dataBinding.tvOrder.setVisibility(View.GONE);
            }
        } else {
            dataBinding.tvOrder.setVisibility(View.GONE);
        }
        initObserver();
        initListener();
        return dataBinding.getRoot();
    }

    /**
     * [function]: 无参数时按当前选中的订单加载详情
     */
    @Override
    protected void onShow(Bundle args, boolean isOnCreate) {
        // Reloads only when shown without arguments. A selected MatchOrder takes priority; only
        // the fallback path also updates the order field.
        if (args == null) {
            MatchOrder matchOrder = this.getItemModel(MatchOrderViewModel.class);
            if (matchOrder != null) {
                getViewModel(OrderDetailViewModel.class).request(new OrderDetailSend(matchOrder.orderCode));
            } else {
                order = this.getPageItemModel(OrderViewModel.class);
                if (order != null) {
                    getViewModel(OrderDetailViewModel.class).request(new OrderDetailSend(order.orderCode));
                }
            }
        }
    }

    /**
     * [function]:订单监听
     */
    private void initObserver() {
        observer(OrderDetailViewModel.class, requestOrderDetailObserver.setLoading(new LoadingRepeatLayout(dataBinding.layoutLoading)));
        observer(QuoteViewModel.class, requestQuoteObserver);
    }

    // 订单详情监听
    private MasterVmObserver<OrderDetail> requestOrderDetailObserver = new MasterVmObserver<OrderDetail>() {
        @Override
        public void onSuccess(final OrderDetail entity, String message, int code, String desc, Object tag) {
            // A null detail leaves the previous content on screen.
            if (entity == null) {
                return;
            }
            UtilView.setTvText(dataBinding.tvOrderNo, "\u8ba2\u5355\u7f16\u53f7\uff1a" + entity.orderCode);
            UtilView.setTvText(dataBinding.tvPrice, "\u670d\u52a1\u8d39\u7528\uff1a" + entity.actualMoney);
            UtilView.setTvText(dataBinding.tvServiceType, entity.serviceTypeName);
            UtilView.setTvText(dataBinding.tvTime, entity.createTime);
            UtilView.setTvText(dataBinding.tvUserName, entity.userContactAddress != null ?
                    "\u5ba2\u6237\uff1a" + entity.userContactAddress.contactUserName : "\u5ba2\u6237\uff1a");
            UtilView.setTvText(dataBinding.tvNumberType, entity.getGoodsAmount() + "");
            // Old rows are removed first, so a reload does not duplicate the goods list.
            dataBinding.layoutGoods.removeAllViews();
            if (entity.orderItemInfos != null) {
                for (Goods goods : entity.orderItemInfos) {
                    // With attachToParent set to true, each row is added to layoutGoods as it is
                    // inflated.
                    ItemGoodsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                            R.layout.item_goods, dataBinding.layoutGoods, true);
                    UtilView.setImageUrl(binding.ivGoodsIcon, goods.goodsImage);
                    UtilView.setTvText(binding.tvGoodsName, goods.goodsDetailName);
                    // tvService is overwritten on every pass, so it ends up showing the category
                    // of the last goods item.
                    UtilView.setTvText(dataBinding.tvService, goods.parentCategoryName);
                }
            }
            if (entity.userContactAddress != null) {
                UtilView.setTvText(dataBinding.tvAddress, entity.userContactAddress.detailAddress);
                MatchOrder matchOrder = getItemModel(MatchOrderViewModel.class);
                if (order != null) {
                    // Status 300 blanks the phone text. The text is set only when the order field
                    // is non-null, while visibility is decided separately below.
                    if (order.orderStatus == 300) {
                        UtilView.setTvText(dataBinding.tvPhone, " ");
                    } else {
                        UtilView.setTvText(dataBinding.tvPhone, "\u7535\u8bdd\uff1a" + entity.userContactAddress.contactPhone);
                    }
                }
                // The phone shows only when no MatchOrder is selected and the detail status is at
                // least 330. For example, status 320 gives GONE, and status 330 with no match
                // order gives VISIBLE.
                dataBinding.tvPhone.setVisibility(matchOrder == null && entity.orderStatus >= 330 ? View.VISIBLE : View.GONE);
                dataBinding.tvPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                dataBinding.tvPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dials the contactPhone of the detail this listener was built with.
                        UtilIntent.call(getContext(), entity.userContactAddress.contactPhone);
                    }
                });
            }
        }
    };

    /**
     * [function]:点击事件初始化
     */
    private void initListener() {
        dataBinding.tvOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is inflated on every tap, so earlier input is not kept.
                final DialogOrderQuoteBinding dialogQuoteBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_order_quote, null, false);
                final AlertDialog quoteDialog = UtilDialog.showDialog(dialogQuoteBinding.getRoot(), 0.8f, 0, true);
                dialogQuoteBinding.btnCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a parsed price of exactly 0 is rejected with a toast. Any other
                        // value is sent as quotedPrice.
                        float price = UtilDecimal.parseFloat(UtilView.getText(dialogQuoteBinding.etPrice));
                        if (price == 0) {
                            ToastGlobal.get().showToast(getContext(), "\u8bf7\u8f93\u5165\u6b63\u786e\u91d1\u989d");
                        } else {
                            QuoteSend send = new QuoteSend();
                            // The order id comes from the order field, not from the loaded detail.
                            send.orderId = order.orderId;
                            send.remark = UtilView.getText(dialogQuoteBinding.etRemark);
                            send.quotedPrice = price;
                            getViewModel(QuoteViewModel.class).request(send);
                            // The dialog closes as soon as the request is queued, before any
                            // result comes back.
                            quoteDialog.cancel();
                        }
                    }
                });
                dialogQuoteBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        quoteDialog.cancel();
                    }
                });
            }
        });
    }


    // 报价
    private MeVmObserver<Quote> requestQuoteObserver = new MasterVmObserver<Quote>() {
        @Override
        public void onSuccess(Quote entity, String message, int code, String desc, Object tag) {
            // On success, shows a toast and then opens the quote record list.
            ToastGlobal.get().showToast(getContext(), "\u62a2\u5355\u6210\u529f");
            showFragment(QuoteOrderRecordFragment.class, null);
        }
    };
}
