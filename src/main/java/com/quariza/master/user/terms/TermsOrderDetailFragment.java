/*
 * Shows one order's details. onShow takes the order id from whichever page-item model is present
 * and asks TermsOrderDetailViewModel for the detail. When the result arrives, the observer fills
 * the header, provider, goods rows and contact block. An item from the order list sends orderId
 * and orderCode, while an item from TermsMatchOrderViewModel sends only its id with a null code.
 * The address and phone layout is shown only on the order-list path.
 */
package com.quariza.master.user.terms;

import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.me.fragment.MeFragment;
import com.alnevex.me.layout.LoadingRepeatLayout;
import com.alnevex.me.layout.TitleLayout;
import com.alnevex.me.util.UtilIntent;
import com.alnevex.me.util.UtilList;
import com.alnevex.me.util.UtilView;
import com.quariza.master.R;
import com.quariza.master.databinding.FragmentTermsOrderDetailBinding;
import com.quariza.master.databinding.ItemGoodsTermsBinding;
import com.quariza.master.home.quote.TermsMatchOrderViewModel;
import com.quariza.master.interfac.MasterVmObserver;
import com.quariza.master.model.home.quote.TermsMatchOrder;
import com.quariza.master.model.user.TermsOrder;
import com.quariza.master.model.user.TermsOrderDetail;
import com.quariza.master.model.user.TermsOrderDetailSend;

public class TermsOrderDetailFragment extends MeFragment {

    private FragmentTermsOrderDetailBinding dataBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_terms_order_detail, container, false);

        new TitleLayout(dataBinding.layoutTitle).title("家政订单详情").back(this).fits();

        // Runs after the binding exists because the loading view wraps dataBinding.layoutLoading.
        initObserver();

        // Hidden when no order-list item is available, as for an order reached through the
        // match-order model.
        dataBinding.layoutAddressPhone.setVisibility(getPageItemModel(TermsOrderViewModel.class) == null ? View.GONE : View.VISIBLE);

        return dataBinding.getRoot();
    }

    @Override
    protected void onShow(Bundle bundle, boolean first) {
        TermsOrder model = getPageItemModel(TermsOrderViewModel.class);
        if(model != null){
            getViewModel(TermsOrderDetailViewModel.class).request(new TermsOrderDetailSend(model.orderId, model.orderCode));
        }else{
            TermsMatchOrder matchModel = getPageItemModel(TermsMatchOrderViewModel.class);
            if(matchModel != null){
                getViewModel(TermsOrderDetailViewModel.class).request(new TermsOrderDetailSend(matchModel.id, null));
            }
        }
    }

    private void initObserver(){
        observer(TermsOrderDetailViewModel.class, requestTermsOrderDetailObserver.setLoading(new LoadingRepeatLayout(dataBinding.layoutLoading)));
    }

    private MasterVmObserver<TermsOrderDetail> requestTermsOrderDetailObserver = new MasterVmObserver<TermsOrderDetail>() {
        @Override
        public void onSuccess(TermsOrderDetail model, String msg, int code, String desc, Object tag) {
            // A null payload returns early and leaves the previous values on screen.
            if(model == null) return;
            UtilView.setTvText(dataBinding.tvOrderNo, model.orderCode);
            UtilView.setTvText(dataBinding.tvStatusDesc, model.getOrderStatus());
            UtilView.setTvText(dataBinding.tvAmount,"¥"+model.actualMoney);
            UtilView.setTvText(dataBinding.tvTime, model.createTime);
            UtilView.setTvText(dataBinding.tvRemark, model.remark);

            // The provider block appears only when providerHireRes is present.
            dataBinding.layoutMaster.setVisibility(model.providerHireRes != null ? View.VISIBLE : View.GONE);
            if(model.providerHireRes != null){
                UtilView.setImageUrl(dataBinding.ivMasterIcon, model.providerHireRes.providerImgUrl);
                UtilView.setTvText(dataBinding.tvMasterName, model.providerHireRes.providerName);
            }
            if(UtilList.isNotEmpty(model.orderItemInfos)){
                // Cleared first so a repeated success replaces the rows instead of adding to them;
                // with a null or empty list the existing rows stay.
                dataBinding.layoutGoods.removeAllViews();
                for(TermsOrder.OrderItemInfos o : model.orderItemInfos){
                    // Passing attachToParent as true adds each inflated row to layoutGoods, so two
                    // items give two rows; price 20 with goodsAmount 2 shows "¥20" and "X2".
                    ItemGoodsTermsBinding view = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_goods_terms, dataBinding.layoutGoods, true);
                    UtilView.setImageUrl(view.ivIcon, o.goodsImage);
                    UtilView.setTvText(view.tvName, o.goodsName);
                    UtilView.setTvText(view.tvPrice, "¥"+o.price);
                    UtilView.setTvText(view.tvCount, "X"+o.goodsAmount);
                }
            }

            // Visibility depends only on orderStatus: 320 hides the phone text, 330 or more shows
            // it, even when no contact address is set.
            dataBinding.tvAddressPhone.setVisibility(model.orderStatus < 330 ? View.GONE : View.VISIBLE);
            if(model.userContactAddress != null){
                UtilView.setTvText(dataBinding.tvAddressName, model.userContactAddress.contactUserName);
                UtilView.setTvText(dataBinding.tvAddressPhone, model.userContactAddress.contactPhone);
                UtilView.setTvText(dataBinding.tvAddress, model.userContactAddress.detailAddress);
                dataBinding.tvAddressPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG ); //下划线
                dataBinding.tvAddressPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads contactPhone at click time from the model captured by this success
                        // call.
                        UtilIntent.call(getContext(), model.userContactAddress.contactPhone);
                    }
                });
            }
        }
    };

}
