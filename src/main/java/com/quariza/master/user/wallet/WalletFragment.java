/*
 * Wallet screen: a balance header with recharge and cash-out buttons sits above a paged list of
 * transaction records. On creation it starts two requests. The wallet check goes through a
 * fragment-scoped model and fills the balance. The record page goes through an activity-scoped
 * model and fills the list. isWalletCheck records whether the check has come back, and it gates
 * both buttons. If the check fails with code 0, or no wallet data is held, the user is offered a
 * dialog to open a wallet. A successful create runs the check again.
 */
package com.quariza.master.user.wallet;

import android.app.AlertDialog;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.me.fragment.MeFragment;
import com.alnevex.me.interfac.OnClickPosition;
import com.alnevex.me.layout.RecyclerEmptyLoadingLayout;
import com.alnevex.me.layout.TitleLayout;
import com.alnevex.me.mvvm.MeVmObserver;
import com.alnevex.me.recycler.RecyclerPullFootView;
import com.alnevex.me.recycler.UnitRecyclerPull;
import com.alnevex.me.util.ToastGlobal;
import com.alnevex.me.util.UtilDialog;
import com.alnevex.me.util.UtilView;
import com.quariza.master.R;
import com.quariza.master.databinding.DialogWalletCreateBinding;
import com.quariza.master.databinding.FragmentWalletBinding;
import com.quariza.master.databinding.LayoutWalletTopBinding;
import com.quariza.master.interfac.MasterVmObserver;
import com.quariza.master.model.global.PageSend;
import com.quariza.master.model.user.WalletCheck;
import com.quariza.master.model.user.WalletCreateSend;
import com.quariza.master.model.user.WalletRecord;
import com.quariza.master.user.deposit.DepositRechargeFragment;

public class WalletFragment extends MeFragment {
    private FragmentWalletBinding dataBinding;
    private LayoutWalletTopBinding topBinding;
    private RecyclerEmptyLoadingLayout recyclerEmptyLoadingLayout;
    private UnitRecyclerPull unitRecyclerPull;
    private WalletRecordAdapter walletRecordAdapter;
    /**
     * Stays false until the check either succeeds with a non-null body or fails with code 0. While
     * false, both buttons only show a toast.
     */
    private boolean isWalletCheck;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet, container, false);
        new TitleLayout(dataBinding.layoutTitle).title("我的钱包").back(this).fits();
        walletRecordAdapter = new WalletRecordAdapter(getContext());
        walletRecordAdapter.setRecycleView(dataBinding.rv);
        recyclerEmptyLoadingLayout = new RecyclerEmptyLoadingLayout(dataBinding.rv, "暂无收支记录");
        walletRecordAdapter.setEmptyView(recyclerEmptyLoadingLayout.getRootView());
        unitRecyclerPull = UnitRecyclerPull.Builder.create(dataBinding.rv).build(walletRecordAdapter);
        unitRecyclerPull.addFootPullView(new RecyclerPullFootView());
        // The header uses rv as its parent only for layout params. It is not attached there; the
        // adapter adds it as a header row above the records.
        topBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_wallet_top,
                dataBinding.rv, false);
        walletRecordAdapter.addHeadViewTop(topBinding.getRoot(), false);
        initObserver();
        initListener();
        // The check and create models are fragment-scoped through getViewModel, while the record
        // model is activity-scoped. Observers below must use the matching scope.
        getViewModel(WalletCheckViewModel.class).request();
        getActivityViewModel(WalletRecordViewModel.class).request(new PageSend());
        return dataBinding.getRoot();
    }

    private void initObserver() {
        observer(WalletCheckViewModel.class, requestWalletCheckObserver);
        observerActivity(WalletRecordViewModel.class, requestWalletRecordObserver
                .setLoading(recyclerEmptyLoadingLayout, unitRecyclerPull));
        observer(WalletCreateViewModel.class, requestWalletCreateObserver);
    }

    private MeVmObserver<WalletCheck.WalletAmount> requestWalletCheckObserver = new MasterVmObserver<WalletCheck.WalletAmount>() {
        @Override
        public void onSuccess(WalletCheck.WalletAmount response, String msg, int code, String desc, Object tag) {
            // A null body leaves isWalletCheck false, so the buttons keep reporting that no data
            // has arrived.
            if (response == null) return;
            UtilView.setTvText(topBinding.tvMoneyTotal, response.balance);
            isWalletCheck = true;//这个值 必须是钱包查看的时候
        }

        @Override
        protected void onFail(String msg, int code, String desc) {
            // Only code 0 opens the create dialog. Other failure codes leave isWalletCheck false.
            if (code == 0) {
                isWalletCheck = true;
                showWalletCreateDialog();//弹框  暂未开通钱包
            }
        }
    };

    private MeVmObserver<WalletRecord.Page> requestWalletRecordObserver = new MasterVmObserver<WalletRecord.Page>() {
        @Override
        public void onSuccess(WalletRecord.Page response, String msg, int code, String desc, Object tag) {
            WalletRecordViewModel viewModel = getActivityViewModel(WalletRecordViewModel.class);
            // Same paging rule as the record list: page 1 replaces the list and later pages are
            // appended.
            if (response.pageNum == 1) {
                unitRecyclerPull.onRefreshComplete(true, response.list, response.pages);
                viewModel.setData(response.list);
            } else {
                unitRecyclerPull.onLoadMoreComplete(true, response.list, response.pages);
                viewModel.addData(response.list);
            }
        }
    };

    private MeVmObserver<Object> requestWalletCreateObserver = new MasterVmObserver<Object>() {
        @Override
        public void onSuccess(Object response, String msg, int code, String desc, Object tag) {
            ToastGlobal.get().showToast(getContext(), "已开通钱包功能");
            // The check is re-run so that the balance header and the check model's data reflect
            // the new wallet.
            getViewModel(WalletCheckViewModel.class).request();
        }
    };

    private void initListener() {
        unitRecyclerPull.setOnPullDownListener(_pullDown);
        unitRecyclerPull.setOnPullUpListener(_pullUp);
        topBinding.btnRecharge.setOnClickListener(_clickToRecharge);
        topBinding.btnCash.setOnClickListener(_clickToCash);
    }

    private UnitRecyclerPull.OnPullDownListener _pullDown = new UnitRecyclerPull.OnPullDownListener() {
        @Override
        public void onRefresh() {
            getActivityViewModel(WalletRecordViewModel.class)
                    .request(new PageSend());
        }
    };

    private UnitRecyclerPull.OnPullUpListener _pullUp = new UnitRecyclerPull.OnPullUpListener() {
        @Override
        public void onLoadMore(int page) {
            getActivityViewModel(WalletRecordViewModel.class)
                    .request(new PageSend(page));
        }
    };

    private View.OnClickListener _clickToRecharge = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (checkWalletCreate()) {
                showFragment(DepositRechargeFragment.class, null);
            }
        }
    };

    /**
     * Returns true only when the check has arrived and the check model holds data. Before the
     * check arrives, it toasts. After the check, with no data held, it offers the create dialog.
     * In both of those cases it returns false.
     */
    private boolean checkWalletCreate() {
        if (!isWalletCheck) {
            ToastGlobal.get().showToast(getContext(), "暂未获取到钱包数据");
        } else if (getModel(WalletCheckViewModel.class) == null) {
            showWalletCreateDialog();
        } else {
            return true;
        }
        return false;
    }

    // 创建钱包
    private void showWalletCreateDialog() {
        UtilDialog.showConfirmDialog(getContext(), "暂未开通钱包，是否现在开通？", new OnClickPosition() {
            @Override
            public void onClick(int position) {
                // Only position 0 of the confirm dialog leads to the password dialog; any other
                // choice does nothing.
                if (position == 0) {
                    final DialogWalletCreateBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                            R.layout.dialog_wallet_create, null, false);
                    final AlertDialog alertDialog = UtilDialog.showDialog(dialogBinding.getRoot(), 0.8f, 0, true);
                    dialogBinding.btnSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both fields are compared as text. On a mismatch the dialog stays
                            // open so the user can retry.
                            if (UtilView.getText(dialogBinding.etPassword)
                                    .equals(UtilView.getText(dialogBinding.etPasswordAgain))) {
                                WalletCreateViewModel createViewModel = getViewModel(WalletCreateViewModel.class);
                                createViewModel.request(new WalletCreateSend(UtilView
                                        .getText(dialogBinding.etPassword), UtilView
                                        .getText(dialogBinding.etPasswordAgain)));
                                // The dialog closes as soon as the request is queued. The outcome
                                // is handled later by requestWalletCreateObserver.
                                alertDialog.dismiss();
                            } else {
                                ToastGlobal.get().showToast(getContext(), "二次输入密码不一致");
                            }
                        }
                    });
                }
            }
        });

    }

    private View.OnClickListener _clickToCash = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Cash-out uses the same gate as recharge before opening CashOutFragment.
            if (checkWalletCreate()) {
                showFragment(CashOutFragment.class, null);
            }
        }
    };
}
