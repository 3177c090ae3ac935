/*
 * Shows a paged comment list with pull-to-refresh and load-more. Requests go to the
 * activity-scoped CommentViewModel, so CommentDetailFragment later sees the same list and selected
 * position. The first page loads on creation and on pull-down; pull-up asks for the page number
 * given by UnitRecyclerPull. The observer replaces the list for page 1 and appends for later
 * pages, and a row click stores the position and shows CommentDetailFragment.
 */
package com.quariza.master.user.comment;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.me.fragment.MeFragment;
import com.alnevex.me.interfac.OnListClickListener;
import com.alnevex.me.layout.RecyclerEmptyLoadingLayout;
import com.alnevex.me.layout.TitleLayout;
import com.alnevex.me.mvvm.MeVmObserver;
import com.alnevex.me.recycler.RecyclerPullFootView;
import com.alnevex.me.recycler.UnitRecyclerPull;
import com.quariza.master.R;
import com.quariza.master.databinding.FragmentCommentBinding;
import com.quariza.master.interfac.MasterVmObserver;
import com.quariza.master.model.global.PageSend;
import com.quariza.master.model.user.Comment;

public class CommentFragment extends MeFragment
{

    private FragmentCommentBinding dataBinding;

    private CommentAdapter commentAdapter;
    private UnitRecyclerPull unitRecyclerPull;
    private RecyclerEmptyLoadingLayout recyclerEmptyLoadingLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_comment, container, false);
        new TitleLayout(dataBinding.layoutTitle)
                .title("评价管理")
                .back(this)
                .fits();

        commentAdapter = new CommentAdapter(getContext());
        dataBinding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        dataBinding.rv.setAdapter(commentAdapter);
        recyclerEmptyLoadingLayout = new RecyclerEmptyLoadingLayout(dataBinding.rv, "暂无评论");
        // The adapter shows this empty-state view when the list has no items.
        commentAdapter.setEmptyView(recyclerEmptyLoadingLayout.getRootView());
        // UnitRecyclerPull wraps the RecyclerView and adapter and reports pull gestures to the
        // listeners set in initListener.
        unitRecyclerPull = UnitRecyclerPull.Builder.create(dataBinding.rv)
                .build(commentAdapter);
        unitRecyclerPull.addFootPullView(new RecyclerPullFootView());

        initObserver();
        initListener();

        // Initial load; it sends the same default PageSend as a pull-down refresh.
        getActivityViewModel(CommentViewModel.class).request(new PageSend());

        return dataBinding.getRoot();
    }

    private void initObserver() {

        // Observes the activity-scoped view model; setLoading links the request state to the empty
        // layout and to the pull unit's refresh and load-more indicators.
        observerActivity(CommentViewModel.class, requestCommentObserver
                .setLoading(recyclerEmptyLoadingLayout, unitRecyclerPull));
        
    }
    
    private void initListener() {
        unitRecyclerPull.setOnPullDownListener(_pullDown);
        unitRecyclerPull.setOnPullUpListener(_pullUp);

        commentAdapter.setOnListClickListener(_clickItem);
    }

    private MeVmObserver<Comment.Page> requestCommentObserver = new MasterVmObserver<Comment.Page>() {
        @Override
        public void onSuccess(Comment.Page entity, String msg, int code, String desc, Object tag) {
            CommentViewModel commentViewModel = getActivityViewModel(CommentViewModel.class);
            // Page 1 resets both the pull unit and the stored list; any other page appends. For
            // example, a reply with pageNum 3 adds its items after pages 1 and 2. entity.pages
            // tells the pull unit how many pages exist in total.
            if (entity.pageNum == 1) {
                unitRecyclerPull.onRefreshComplete(true, entity.list, entity.pages);
                commentViewModel.setData(entity.list);
            } else {
                unitRecyclerPull.onLoadMoreComplete(true, entity.list, entity.pages);
                commentViewModel.addData(entity.list);
            }
        }
    };

    private OnListClickListener<Comment> _clickItem = new OnListClickListener<Comment>() {
        @Override
        public void onListClick(int type, Comment item, View itemView, int position) {
            // -1 is the click on the whole item
            if (type == -1) {
                CommentViewModel commentViewModel = getActivityViewModel(CommentViewModel.class);
                // The stored position is what CommentDetailFragment reads back through
                // getPageItemModel.
                commentViewModel.setItemPosition(position);

                showFragment(CommentDetailFragment.class, null);
            }
        }
    };

    private UnitRecyclerPull.OnPullDownListener _pullDown = new UnitRecyclerPull.OnPullDownListener() {
        @Override
        public void onRefresh() {
            // Refresh always asks again for the default first page.
            getActivityViewModel(CommentViewModel.class).request(new PageSend());
        }
    };

    private UnitRecyclerPull.OnPullUpListener _pullUp = new UnitRecyclerPull.OnPullUpListener() {
        @Override
        public void onLoadMore(int page) {
            // The page number comes from UnitRecyclerPull and is sent as PageSend(page).
            getActivityViewModel(CommentViewModel.class).request(new PageSend(page));
        }
    };

}
