/*
 * Renders one Comment per row of item_comment. For each row it binds the item view and copies in
 * the order code, time, user name, service grade, three star ratings, text and up to two images.
 */
package com.quariza.master.user.comment;

import android.content.Context;
import android.databinding.DataBindingUtil;

import com.alnevex.me.adapter.BaseRecycleAdapter;
import com.alnevex.me.adapter.RecycleHolder;
import com.alnevex.me.util.UtilRadioGroup;
import com.alnevex.me.util.UtilView;
import com.quariza.master.R;
import com.quariza.master.databinding.ItemCommentBinding;
import com.quariza.master.model.user.Comment;

public class CommentAdapter 	extends BaseRecycleAdapter<Comment>
{
    public CommentAdapter(Context context){
    }

    @Override
    protected void setItemView(RecycleHolder holder, Comment item, int position, int viewType) {
        // Binds the existing holder view on every call rather than caching the binding.
        ItemCommentBinding dataBinding = DataBindingUtil.bind(holder.itemView);

        UtilView.setTvText(dataBinding.tvOrderNo, item.orderCode);
        UtilView.setTvText(dataBinding.tvTime, item.commentTime);
        UtilView.setTvText(dataBinding.tvUserName, item.userName);
        // The service grade counts from 1 but the radio index counts from 0; for example, grade 3
        // checks index 2.
        UtilRadioGroup.check(dataBinding.rbLevel, item.serviceGrade - 1);
        dataBinding.ratingQuality.setScore(item.serviceQuality);
        dataBinding.ratingSpeed.setScore(item.serviceSpeed);
        dataBinding.ratingAttitude.setScore(item.serviceAttitude);
        UtilView.setTvText(dataBinding.tvComment, item.content);
        UtilView.setImageUrlNullGone(dataBinding.ivImage1, item.image1);
        UtilView.setImageUrlNullGone(dataBinding.ivImage2, item.image2);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // Every view type uses the same row layout.
        return R.layout.item_comment;
    }

}
