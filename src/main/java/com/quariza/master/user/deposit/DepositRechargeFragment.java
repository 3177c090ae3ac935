/*
 * Online deposit recharge page. Two UnitRadioView groups hold the amount choice and the payment
 * method; selecting either, or typing a custom amount, updates the shown total or the password
 * field. On commit, getEditData validates the input and records the amount, and the request goes
 * out through DepositRechargeViewModel with the payment position as its tag. The observer then
 * hands the reply to PayUnit or, for balance payment, finishes at once. payComplete toasts the
 * amount, goes back and refreshes WalletRecordViewModel.
 */
package com.quariza.master.user.deposit;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.me.fragment.MeFragment;
import com.alnevex.me.interfac.SimpleTextWatcher;
import com.alnevex.me.layout.LoadingBtn;
import com.alnevex.me.layout.TitleLayout;
import com.alnevex.me.util.ToastGlobal;
import com.alnevex.me.util.UnitRadioView;
import com.alnevex.me.util.UtilDecimal;
import com.alnevex.me.util.UtilString;
import com.alnevex.me.util.UtilView;
import com.alnevex.pay.PayUnit;
import com.google.gson.Gson;
import com.quariza.master.R;
import com.quariza.master.databinding.FragmentDepositRechargeBinding;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.interfac.MasterVmObserver;
import com.quariza.master.interfac.SimpleOnPayListener;
import com.quariza.master.model.global.PageSend;
import com.quariza.master.model.user.DepositRechargeSend;
import com.quariza.master.user.wallet.WalletRecordViewModel;

/**
 * 保证金充值页面
 */

public class DepositRechargeFragment extends MeFragment {

    private FragmentDepositRechargeBinding dataBinding;
    /**
     * Positions 0 to 3 are the fixed buttons and position 4 is etMoneyOther; getAmount turns a
     * position into money.
     */
    private UnitRadioView amountUnitRadioView = new UnitRadioView();
    /**
     * Positions 0, 1 and 2 follow the order the buttons are added in onCreateView; the observer's
     * tag check and the password check depend on that order.
     */
    private UnitRadioView payTypeUnitRadioView = new UnitRadioView();
    /**
     * Set only when getEditData builds a valid request and read by payComplete for the toast, so
     * it holds the amount last submitted.
     */
    private float amount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_deposit_recharge, container, false);
        TitleLayout title = new TitleLayout(dataBinding.layoutTitle);
        title.title("充值").back(this).fits();
        // The add order fixes each option's position, so reordering these views changes which
        // amount getAmount returns for each button.
        amountUnitRadioView.addViews(dataBinding.btn300, dataBinding.btn500, dataBinding.btn2000, dataBinding.btn5000, dataBinding.etMoneyOther);
        payTypeUnitRadioView.addViews(dataBinding.btnAli, dataBinding.btnWx, dataBinding.btnWallet);

        initObserver();
        initListener();
        UtilView.setImageUrl(dataBinding.ivIcon, UserGlobal.getInstance().getLogin().avatarUrl);

        return dataBinding.getRoot();
    }

    private void initObserver() {
        MasterVmObserver<Object> requestDepositRechargeObserver = new MasterVmObserver<Object>() {
            @Override
            public void onSuccess(Object model, String msg, int code, String desc, Object tag) {
                // tag 为提交时选择的支付方式位置：0 支付宝，1 微信，2 余额
                int payType = (int) tag;
                // PAY_TYPE_ALIPAY is given model.toString(), while PAY_TYPE_WX is given the same
                // model serialised to JSON by Gson.
                if (payType == 0) {
                    PayUnit.getInstance().pay(getActivity(), PayUnit.PAY_TYPE_ALIPAY, model.toString());
                } else if (payType == 1) {
                    PayUnit.getInstance().pay(getActivity(), PayUnit.PAY_TYPE_WX, new Gson().toJson(model));
                } else { //余额支付
                    // Balance payment has no external step, so it completes as soon as onSuccess
                    // runs.
                    payComplete();
                }

                // Registered on each successful reply; when PayUnit later reports a successful
                // payment, payComplete runs.
                PayUnit.getInstance().setOnPayListener(new SimpleOnPayListener() {
                    @Override
                    public void onSuccess(String tag) {
                        payComplete();
                    }
                });
            }
        };
        // setLoading is given a LoadingBtn over btnCommit, and the object it returns is what gets
        // registered as the observer.
        observer(DepositRechargeViewModel.class, requestDepositRechargeObserver.setLoading(new LoadingBtn(dataBinding.btnCommit)));
    }

    private void initListener() {
        dataBinding.btnCommit.setOnClickListener(_clickCommit);
        amountUnitRadioView.setOnSelectListener(_selectMoney);
        payTypeUnitRadioView.setOnSelectListener(_selectPayType);
        dataBinding.etMoneyOther.addTextChangedListener(_changeText);
        dataBinding.etMoneyOther.setOnTouchListener(_touchText);
    }

    private View.OnClickListener _clickCommit = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DepositRechargeSend send = getEditData();
            if (send == null) {
                return;
            }
            DepositRechargeViewModel viewModel = getViewModel(DepositRechargeViewModel.class);
            // The payment position goes out as the request tag and comes back in onSuccess as tag,
            // where it is cast to int.
            viewModel.request(send, payTypeUnitRadioView.getPosition());
        }
    };

    /**
     * Recomputes the shown total when the amount choice changes: position 2 shows 2000, and
     * position 4 is read from the custom field.
     */
    private UnitRadioView.OnSelectListener _selectMoney = new UnitRadioView.OnSelectListener() {
        @Override
        public boolean onSelect(View oldSelect, int oldPosition, View select, int position) {
            // Returning false from onSelect lets the selection go ahead.
            UtilView.setTvText(dataBinding.tvMoneyTotal, getAmount(position));
            return false;
        }
    };

    /**
     * Position 2 is balance payment, the only method that asks for etPassword; any other choice
     * sets it to GONE so it takes no space.
     */
    private UnitRadioView.OnSelectListener _selectPayType = new UnitRadioView.OnSelectListener() {
        @Override
        public boolean onSelect(View oldSelect, int oldPosition, View select, int position) {
            // 余额支付时显示支付密码输入框
            dataBinding.etPassword.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
            return false;
        }
    };

    /**
     * Recomputes the total from the custom field on every edit, whichever option is currently
     * selected.
     */
    private SimpleTextWatcher _changeText = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            UtilView.setTvText(dataBinding.tvMoneyTotal, getAmount(4));

        }
    };

    private View.OnTouchListener _touchText = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Calls performClick on release so the touched field acts as a click, selecting
                // the custom option in the radio group; the touch is not consumed.
                v.performClick();
            }
            return false;
        }
    };

    /**
     * Maps an amount-group position to money: 0 to 3 are fixed amounts, 4 reads the custom field,
     * and any other position gives 0, which getEditData rejects.
     */
    private float getAmount(int position) {
        if (position == 0) {
            return 300;
        } else if (position == 1) {
            return 500;
        } else if (position == 2) {
            return 2000;
        } else if (position == 3) {
            return 5000;
        } else if (position == 4) {
            // The custom text is parsed and kept to 2 decimals, for example "123.456" becomes
            // 123.46. Bad input gives 0.
            return UtilDecimal.formatFloat(UtilDecimal.parseFloat(UtilView.getText(dataBinding.etMoneyOther)), 2);
        }
        return 0;
    }

    /**
     * Checks run in order and only the first failure is toasted: amount, then payment choice (-1
     * means none), then password for balance payment. A null result makes the commit listener
     * stop. Example: a custom "0.004" rounds to 0 and gets the amount toast.
     */
    private DepositRechargeSend getEditData() {
        float money = getAmount(amountUnitRadioView.getPosition());
        String password = UtilView.getText(dataBinding.etPassword);

        if (money == 0) {
            ToastGlobal.get().showToast(getContext(), "请正确输入充值金额");
        } else if (payTypeUnitRadioView.getPosition() == -1) {
            ToastGlobal.get().showToast(getContext(), "请选择支付方式");
        } else if (payTypeUnitRadioView.getPosition() == 2 && UtilString.isEmpty(password)) {
            ToastGlobal.get().showToast(getContext(), "请输入支付密码");
        } else {
            DepositRechargeSend send = new DepositRechargeSend();
            send.money = money;
            send.payPwd = password;
            send.setPayType(payTypeUnitRadioView.getPosition());
            this.amount = money;
            return send;
        }
        return null;
    }

    /**
     * Reached from the balance branch and from PayUnit's success callback. Because amount is a
     * float, 300 appears as "300.0" in the toast. showPreFragment(null) returns to the previous
     * page, and the wallet records are requested again with a fresh PageSend through
     * getActivityViewModel.
     */
    private void payComplete() {
        ToastGlobal.get().showToast(getContext(), "成功充值" + amount + "元");
        showPreFragment(null);
        WalletRecordViewModel viewModel = getActivityViewModel(WalletRecordViewModel.class);
        viewModel.request(new PageSend());
    }

}
