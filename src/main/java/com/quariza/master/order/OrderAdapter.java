/*
 * Binds Order objects into recycler rows through data binding: time, status name, service type,
 * the first line item's image and names, and the price. The row and four of its buttons each pass
 * setClick an action code and the row position, with -1 for the row itself. Each button is shown
 * or hidden from the matching boolean flag on the order.
 */
package com.quariza.master.order;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.alnevex.me.adapter.BaseRecycleAdapter;
import com.alnevex.me.adapter.RecycleHolder;
import com.alnevex.me.util.UtilList;
import com.alnevex.me.util.UtilView;
import com.quariza.master.R;
import com.quariza.master.databinding.ItemOrderBinding;
import com.quariza.master.model.goods.Goods;
import com.quariza.master.model.order.Order;

public class OrderAdapter extends BaseRecycleAdapter<Order> {
    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_order;
    }

    public OrderAdapter(Context context) {
    }

    /**
     * Action codes passed to setClick per button. The row itself uses -1, so these codes must stay
     * non-negative to remain distinct.
     */
    public static final int CLICK_confirm = 0;
    public static final int CLICK_appointment = 1;
    public static final int CLICK_refund_agree = 2;
    public static final int CLICK_refund_refuse = 3;

    @Override
    protected void setItemView(RecycleHolder itemHolder, final Order info, final int position, int viewType) {
        // Binds the existing item view on each call rather than inflating a new layout.
        ItemOrderBinding binding = DataBindingUtil.bind(itemHolder.itemView);
        UtilView.setTvText(binding.tvTime, info.createTime);
        UtilView.setTvText(binding.tvStatusDesc, info.orderStatusName);
        UtilView.setTvText(binding.tvServiceType, info.serviceTypeName);
        // Icon and names come from the first item only; with no items these views are cleared.
        if (UtilList.isNotEmpty(info.orderItemInfos)) {
            Goods goods = info.orderItemInfos.get(0);
            UtilView.setImageUrl(binding.ivIcon, goods.goodsImage);
            UtilView.setTvText(binding.tvService, goods.parentCategoryName);
            UtilView.setTvText(binding.tvGoodsName, goods.goodsName);
        } else {
            UtilView.setImageUrl(binding.ivIcon, null);
            UtilView.setTvText(binding.tvService, null);
            UtilView.setTvText(binding.tvGoodsName, null);
        }
        //价格
        UtilView.setTvText(binding.tvPrice, info.actualMoney);

        // Clicks are registered again on every bind, so recycled rows report their current
        // position.
        setClick(binding.getRoot(), -1, position);
        setClick(binding.btnConfirm, CLICK_confirm, position);
        setClick(binding.btnAppointment, CLICK_appointment, position);
        setClick(binding.btnRefundAgree, CLICK_refund_agree, position);
        setClick(binding.btnRefundRefuse, CLICK_refund_refuse, position);

        // Visibility is set both ways on every bind because rows are recycled; GONE also frees the
        // button's space.
        binding.btnConfirm.setVisibility(info.isShowFinishService ? View.VISIBLE : View.GONE);
        binding.btnAppointment.setVisibility(info.isShowAppointment ? View.VISIBLE : View.GONE);
        binding.btnRefundAgree.setVisibility(info.isShowAgreeRefund ? View.VISIBLE : View.GONE);
        binding.btnRefundRefuse.setVisibility(info.isShowRejectRefund ? View.VISIBLE : View.GONE);
    }
}
