/*
 * Shows one comment in detail. On each show it takes the selected Comment from CommentViewModel,
 * requests CommentDetailViewModel with that comment's c_id, and the observer fills the order code,
 * user, service type, creation time, grade, three ratings and text. A LoadingRepeatLayout shows
 * the request's loading state.
 */
package com.quariza.master.user.comment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.me.fragment.MeFragment;
import com.alnevex.me.layout.LoadingRepeatLayout;
import com.alnevex.me.layout.TitleLayout;
import com.alnevex.me.util.UtilRadioGroup;
import com.alnevex.me.util.UtilView;
import com.quariza.master.R;
import com.quariza.master.databinding.FragmentCommentDetailBinding;
import com.quariza.master.interfac.MasterVmObserver;
import com.quariza.master.model.user.Comment;
import com.quariza.master.model.user.CommentDetail;

public class CommentDetailFragment extends MeFragment {

    private FragmentCommentDetailBinding dataBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_comment_detail, container, false);
        new TitleLayout(dataBinding.layoutTitle)
                .title("评论详情")
                .back(this)
                .fits();

        initObserver();
        initListener();

        return dataBinding.getRoot();
    }

    @Override
    protected void onShow(Bundle savedInstanceState, boolean isInit) {
        // Reads the item at the position CommentFragment stored with setItemPosition before
        // calling showFragment; this fragment depends on that order.
        Comment itemModel = getPageItemModel(CommentViewModel.class);

        // Runs on every show, not only the first, so returning to this page fetches the detail
        // again.
        getViewModel(CommentDetailViewModel.class)
                .request(itemModel.c_id);

    }

    private void initObserver() {

        // setLoading ties the loading layout to this request, so the layout follows the request's
        // progress.
        observer(CommentDetailViewModel.class, requestCommentDetailObserver
                .setLoading(new LoadingRepeatLayout(dataBinding.layoutLoading)));

    }

    private void initListener() {

    }

    private MasterVmObserver<CommentDetail> requestCommentDetailObserver = new MasterVmObserver<CommentDetail>() {
        @Override
        public void onSuccess(CommentDetail entity, String msg, int code, String desc, Object tag) {
            // A null detail leaves every field as the layout had it.
            if (entity == null) {
                return;
            }

            UtilView.setTvText(dataBinding.tvOrderNo, entity.orderCode);
            UtilView.setTvText(dataBinding.tvUserName, entity.userName);
            UtilView.setTvText(dataBinding.tvServiceType, entity.getServiceString());
            UtilView.setTvText(dataBinding.tvTimeCreate, entity.createTime);
            // Same 1-to-0 shift as in the list: grade 5 checks radio index 4.
            UtilRadioGroup.check(dataBinding.rbLevel, entity.serviceGrade - 1);
            dataBinding.ratingQuality.setScore(entity.serviceQuality);
            dataBinding.ratingSpeed.setScore(entity.serviceSpeed);
            dataBinding.ratingAttitude.setScore(entity.serviceAttitude);
            UtilView.setTvText(dataBinding.tvComment, entity.content);
        }
    };

}
