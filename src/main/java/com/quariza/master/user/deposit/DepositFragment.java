/*
 * Main deposit page. On view creation it registers an observer on DepositAmountViewModel, wires
 * the buttons and sends the amount check. A reply whose isDeposit is "1" fills in the paid amount,
 * and checkDeposit reads the same view model's model again when refund is tapped. The title's
 * right text and the buttons open other deposit fragments: history, terms, online recharge,
 * offline payment or refund.
 */
package com.quariza.master.user.deposit;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.me.fragment.MeFragment;
import com.alnevex.me.layout.TitleLayout;
import com.alnevex.me.mvvm.MeVmObserver;
import com.alnevex.me.util.ToastGlobal;
import com.alnevex.me.util.UtilView;
import com.quariza.master.R;
import com.quariza.master.databinding.FragmentDepositBinding;
import com.quariza.master.interfac.MasterVmObserver;
import com.quariza.master.model.user.DepositAmount;

/**
 * 诚信保证金
 */

public class DepositFragment extends MeFragment {

    private FragmentDepositBinding dataBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_deposit, container, false);
        TitleLayout title = new TitleLayout(dataBinding.layoutTitle);
        title.title("诚信保证金").back(this).fits().rightText("历史记录").rightTextClick(_clickRight);
        observer(DepositAmountViewModel.class, requestDepositAmountObserver);
        initListener();
        // A new check is sent on each view creation; the reply reaches
        // requestDepositAmountObserver, which was registered just above.
        getViewModel(DepositAmountViewModel.class).request();
        return dataBinding.getRoot();
    }

    private void initListener() {
        // The listener fields are initialised when the fragment is constructed, before
        // onCreateView calls this, so none of them is null here.
        dataBinding.btnAgreement.setOnClickListener(_clickToAgreement);
        dataBinding.btnRechargeOnline.setOnClickListener(_clickToRechargeOnline);
        dataBinding.btnRechargeOffline.setOnClickListener(_clickToRechargeOffline);
        dataBinding.btnRefund.setOnClickListener(_clickToRefund);
    }

    //服务协议
    private View.OnClickListener _clickToAgreement = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showFragment(DepositAgreementFragment.class, null);
        }
    };

    //已充值保证金时显示保证金金额
    private MeVmObserver<DepositAmount> requestDepositAmountObserver = new MasterVmObserver<DepositAmount>() {
        @Override
        public void onSuccess(DepositAmount model, String msg, int code, String desc, Object tag) {
            // A null model leaves tvPrice with the text the layout gave it.
            if (model == null) {
                return;
            }

            // Only "1" counts as paid; any other value also leaves the price untouched. Example:
            // depositMoney 500 displays "¥500".
            if (model.isDeposit.equals("1")) {
                UtilView.setTvText(dataBinding.tvPrice, "¥" + model.depositMoney);
            }

        }
    };

    // 历史记录
    private View.OnClickListener _clickRight = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showFragment(DepositRecordFragment.class, null);
        }
    };

    //充值入口，跳转至在线或离线充值页面
    private View.OnClickListener _clickToRechargeOnline = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showFragment(DepositRechargeFragment.class, null);
        }
    };

    private View.OnClickListener _clickToRechargeOffline = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showFragment(DepositRechargeOfflineFragment.class, null);
        }
    };

    //退款入口
    //未充值保证金时提示，否则跳转到退款界面
    private View.OnClickListener _clickToRefund = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (checkDeposit()) {
                showFragment(DepositRefundFragment.class, null);
            }
        }
    };

    //检查是否已充值保证金
    private boolean checkDeposit() {
        DepositAmount model = getModel(DepositAmountViewModel.class);
        // A null model (no data yet) shows the second toast, and a model whose isDeposit is not
        // "1" shows the not-paid toast; only "1" returns true and lets the refund page open.
        if (model != null) {
            if (model.isDeposit.equals("1")) {
                return true;
            } else {
                ToastGlobal.get().showToast(getContext(), "暂未未充值保证金");
            }
        } else {
            ToastGlobal.get().showToast(getContext(), "暂未获取到保证金数据");
        }

        return false;
    }
}
