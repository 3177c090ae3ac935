/*
 * Binds each MatchOrder to an item_match_order card. It picks one of two panels from isShowQuote
 * and fills the icon and service texts from the order's first item, then the address and creation
 * time. It also tags the card and its buttons with click commands that MatchOrderFragment
 * dispatches on.
 */
package com.quariza.master.home.quote;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.alnevex.me.adapter.BaseRecycleAdapter;
import com.alnevex.me.adapter.RecycleHolder;
import com.alnevex.me.util.UtilList;
import com.alnevex.me.util.UtilView;
import com.quariza.master.R;
import com.quariza.master.databinding.ItemMatchOrderBinding;
import com.quariza.master.model.home.quote.MatchOrder;

public class MatchOrderAdapter extends BaseRecycleAdapter<MatchOrder>
{
    /**
     * Command codes reported to the list click listener: CLICK_quote for the quote button and
     * CLICK_XQROOT for the detail button.
     */
    public static final int CLICK_quote = 0;
    public static final int CLICK_XQROOT = 1;

    public MatchOrderAdapter(Context context)
    {
    }

    @Override
    protected void setItemView(RecycleHolder recycleHolder, MatchOrder matchOrder, int position, int type)
    {
        ItemMatchOrderBinding binding = DataBindingUtil.bind(recycleHolder.itemView);

        // Both branches set both panels, because a recycled card may still show the other state
        // from an earlier order.
        if (matchOrder.isShowQuote){
            binding.llQd.setVisibility(View.VISIBLE);
            binding.llQw.setVisibility(View.GONE);
        }else  {
            binding.llQd.setVisibility(View.GONE);
            binding.llQw.setVisibility(View.VISIBLE) ;

        }

        // Only the first order item is shown on the card. Cards with no items have these views
        // cleared.
        if (UtilList.isNotEmpty(matchOrder.orderItemInfos))
        {
            MatchOrder.OrderItemInfos orderItemInfos = matchOrder.orderItemInfos.get(0);

            UtilView.setImageUrl(binding.ivIcon, orderItemInfos.goodsImage);
            UtilView.setTvText(binding.tvServiceTyp, orderItemInfos.parentCategoryName);
            UtilView.setTvText(binding.tvService, orderItemInfos.categoryName);
            UtilView.setTvText(binding.tvGoodsType,orderItemInfos.goodsName);

        } else
        {
            UtilView.setImageUrl(binding.ivIcon, null);
            UtilView.setTvText(binding.tvServiceTyp, null);
            UtilView.setTvText(binding.tvService, null);
            UtilView.setTvText(binding.tvGoodsType, null);
        }

        // A missing address clears the text for the same reason, so a recycled card never keeps an
        // old address.
        if (matchOrder.userContactAddress != null)
        {
            UtilView.setTvText(binding.tvAddress, matchOrder.userContactAddress.detailAddress);
        } else
        {
            UtilView.setTvText(binding.tvAddress, null);
        }
        UtilView.setTvText(binding.tvTime, matchOrder.createTime);
        // The root and btnDetail first get -1, a code MatchOrderFragment's listener handles in
        // neither branch. btnDetail is then set again with CLICK_XQROOT.
        setClick(binding.getRoot(), -1, position);
        setClick(binding.btnDetail, -1, position);
        setClick(binding.btnQuote,CLICK_quote,position);
        setClick(binding.btnDetail,CLICK_XQROOT,position);
    }

    @Override
    protected int getItemLayoutId(int type)
    {
        return R.layout.item_match_order;
    }
}
