/*
 * Withdrawal screen built around the user's bound bank cards. It loads the card list, renders one
 * row per card with a default checkbox, and lets the user add a card, unbind the selected one,
 * switch the default, or request a withdrawal. The BankCardViewModel model list, the row order in
 * bankRadioUnit, and defaultCheckBox are shared state: a radio position is used directly as an
 * index into that list, so list changes made here are followed by setBankCardUI, which rebuilds
 * the rows in the same order. Server replies arrive through the four observers registered in
 * initObserver.
 */
package com.quariza.master.user.wallet;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.alnevex.me.fragment.MeFragment;
import com.alnevex.me.interfac.OnClickPosition;
import com.alnevex.me.layout.TitleLayout;
import com.alnevex.me.mvvm.MeVmObserver;
import com.alnevex.me.util.ToastGlobal;
import com.alnevex.me.util.UnitRadioView;
import com.alnevex.me.util.UtilDecimal;
import com.alnevex.me.util.UtilDialog;
import com.alnevex.me.util.UtilList;
import com.alnevex.me.util.UtilString;
import com.alnevex.me.util.UtilView;
import com.quariza.master.R;
import com.quariza.master.databinding.FragmentCashOutBinding;
import com.quariza.master.databinding.ItemBankCardBinding;
import com.quariza.master.interfac.MasterVmObserver;
import com.quariza.master.model.user.BankCard;
import com.quariza.master.model.user.BankCardDefault;
import com.quariza.master.model.user.BankCardDefaultSend;
import com.quariza.master.model.user.BankCardRelieve;
import com.quariza.master.model.user.BankCardRelieveSend;
import com.quariza.master.model.user.CashOutSend;

import java.util.List;

public class CashOutFragment extends MeFragment {
    private FragmentCashOutBinding dataBinding;
    /**
     * Holds the card rows in list order; its position is the index of the selected card in
     * BankCardViewModel's list, and it is negative when no card is selected.
     */
    private UnitRadioView bankRadioUnit = new UnitRadioView();
    /**
     * Checkbox of the row currently treated as the default; the row listener compares against it
     * to tell a local reset from a request for a new default.
     */
    private CompoundButton defaultCheckBox;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_cash_out, container, false);
        new TitleLayout(dataBinding.layoutTitle).title("提现")
            .back(this).fits().rightText("提现历史").rightTextClick(_clickRight);

        initObserver();
        initListener();
        getViewModel(BankCardViewModel.class).request();
        return dataBinding.getRoot();
    }

    /**
     * Reloads the card list only when a bundle arrives, as BankCardAddFragment sends after a
     * successful save; a null bundle leaves the current rows as they are.
     */
    @Override protected void onShowAgain(Bundle bundle, boolean isBack) {
        if (bundle != null) {
            getViewModel(BankCardViewModel.class).request();
        }
    }

    private void initObserver() {
        observer(BankCardViewModel.class, requestBankCardObserver);
        observer(BankCardRelieveViewModel.class, requestBankCardRelieveObserver);
        observer(BankCardDefaultViewModel.class, requestBankCardDefaultObserver);
        observer(CashOutViewModel.class, requestCashOutObserver);
    }

    private void initListener() {
        dataBinding.btnAdd.setOnClickListener(_clickToAddCard);
        dataBinding.btnRemove.setOnClickListener(_clickRemoveDefault);
        dataBinding.btnCommit.setOnClickListener(_clickCommit);
    }

    private MeVmObserver<List<BankCard>> requestBankCardObserver = new MasterVmObserver<List<BankCard>>() {
        // Each fresh list replaces all rows, resets the radio selection and sets defaultCheckBox
        // again from rows whose isDefault is "1".
        @Override public void onSuccess(List<BankCard> result, String msg, int code, String desc, Object tag) {
            setBankCardUI(result);
        }
    };

    private MeVmObserver<BankCardRelieve> requestBankCardRelieveObserver = new MasterVmObserver<BankCardRelieve>() {
        @Override public void onSuccess(BankCardRelieve result, String msg, int code, String desc, Object tag) {
            // the tag carries the list position of the unbound card
            int position = (int) tag;

            List<BankCard> datas = getModel(BankCardViewModel.class);
            // Because position is a primitive int, this calls List.remove(int) and removes by
            // index, not by element; the trimmed list is stored back and redrawn so later radio
            // positions match it.
            datas.remove(position);
            setModel(BankCardViewModel.class, datas);
            setBankCardUI(datas);

            ToastGlobal.get().showToast(getContext(), "已解绑银行卡");
        }
    };

    private MeVmObserver<BankCardDefault> requestBankCardDefaultObserver = new MasterVmObserver<BankCardDefault>() {
        @Override public void onSuccess(BankCardDefault result, String msg, int code, String desc, Object tag) {
            // The tag is the checkbox that setBankCardUI passed with the request.
            CompoundButton newCheckBox = (CompoundButton) tag;
            CompoundButton oldCheckBox = defaultCheckBox;
            // defaultCheckBox is reassigned before any setChecked call because each call fires the
            // row listener. The new box then matches defaultCheckBox with isChecked true, and the
            // old box no longer matches and is being unchecked, so neither branch sends another
            // request.
            defaultCheckBox = newCheckBox;

            newCheckBox.setChecked(true);
            newCheckBox.setText("已为默认");
            if (oldCheckBox != null) {
                oldCheckBox.setChecked(false);
                oldCheckBox.setText("设为默认");
            }
        }
    };

    private MasterVmObserver<Object> requestCashOutObserver = new MasterVmObserver<Object>() {
        @Override public void onSuccess(Object result, String msg, int code, String desc, Object tag) {
            ToastGlobal.get().showToast(getContext(), "提现成功");
            finish();
        }
    };

    private void setBankCardUI(List<BankCard> datas) {
        dataBinding.tvCardEmpty.setVisibility(UtilList.isNotEmpty(datas) ? View.GONE : View.VISIBLE);
        dataBinding.layoutBankCard.removeAllViews();
        // Clearing both the rows and the radio unit keeps radio positions aligned with datas
        // indexes from 0.
        bankRadioUnit.clear();
        for (final BankCard bankCard : datas) {
            ItemBankCardBinding itemBankCardBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.item_bank_card, dataBinding.layoutBankCard, true);
            UtilView.setImageUrl(itemBankCardBinding.ivIcon, bankCard.bankLogo);
            UtilView.setTvText(itemBankCardBinding.tvNumberEnd, bankCard.cardEndNo);
            // Only "1" marks the default; when more than one card carries it, the last such row
            // becomes defaultCheckBox.
            if (bankCard.isDefault.equals("1")) {
                defaultCheckBox = itemBankCardBinding.checkDefault;
                itemBankCardBinding.checkDefault.setChecked(true);
                itemBankCardBinding.checkDefault.setText("已为默认");
            } else {
                itemBankCardBinding.checkDefault.setChecked(false);
                itemBankCardBinding.checkDefault.setText("设为默认");
            }
            itemBankCardBinding.checkDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unchecking the current default is undone at once, so tapping it cannot clear
                    // the default. The re-check fires this listener again with isChecked true,
                    // which falls through without action.
                    if (buttonView == defaultCheckBox) {
                        if (!isChecked) {
                            buttonView.setChecked(true);
                            buttonView.setText("已为默认");
                        }
                    } else {
                        // Checking another row asks the server to make it the default and passes
                        // the button as the tag. The setChecked(false) below re-enters this
                        // listener with isChecked false and does nothing.
                        if (isChecked) {
                            // stays unchecked until the server confirms the new default
                            getViewModel(BankCardDefaultViewModel.class)
                                .request(new BankCardDefaultSend(bankCard.bankCardId), buttonView);
                            buttonView.setChecked(false);
                            buttonView.setText("设为默认");
                        }
                    }
                }
            });
            // Rows are registered in datas order, so radio position i refers to datas.get(i).
            bankRadioUnit.addViews(itemBankCardBinding.getRoot());
        }
    }

    private View.OnClickListener _clickRight = new View.OnClickListener() {
        @Override public void onClick(View v) {
            showFragment(CashOutRecordFragment.class, null);
        }
    };

    private View.OnClickListener _clickCommit = new View.OnClickListener() {
        @Override public void onClick(View v) {
            // A card must be selected first, then the 100 minimum is checked, and only then do the
            // further checks in getEditData run. For example, entering 50 with a card selected
            // stops at the amount toast.
            if (bankRadioUnit.getPosition() < 0) {
                ToastGlobal.get().showToast(getContext(), "请先选择银行卡");
            } else {
                String amount = UtilView.getText(dataBinding.etAmount);
                float price = UtilDecimal.parseFloat(amount);
                // Amounts below 100 are rejected. Unparseable input is caught here too, since
                // parseFloat returns 0 for it.
                if (price < 100) {
                    ToastGlobal.get().showToast(getContext(), "金额需要100元以上");
                } else {
                    CashOutSend send = getEditData();
                    if (send != null) {
                        getViewModel(CashOutViewModel.class).request(send);
                    }
                }
            }
        }
    };

    private View.OnClickListener _clickToAddCard = new View.OnClickListener() {
        @Override public void onClick(View v) {
            showFragment(BankCardAddFragment.class, null);
        }
    };

    private View.OnClickListener _clickRemoveDefault = new View.OnClickListener() {
        @Override public void onClick(View v) {
            if (bankRadioUnit.getPosition() < 0) {
                ToastGlobal.get().showToast(getContext(), "请先选择银行卡");
            } else {
                UtilDialog.showConfirmDialog(getContext(), "确定要解绑选中的银行卡吗?", new OnClickPosition() {
                    @Override public void onClick(int position) {
                        // Button index 0 of the confirm dialog is treated as confirmation. The
                        // selected position is read again here, at confirm time, and used both to
                        // pick the card id and as the tag the unbind observer later removes.
                        if (position == 0) {
                            List<BankCard> datas = getModel(BankCardViewModel.class);
                            getViewModel(BankCardRelieveViewModel.class)
                                .request(new BankCardRelieveSend(datas.get(bankRadioUnit.getPosition()).bankCardId), bankRadioUnit.getPosition());
                        }
                    }
                });
            }
        }
    };

    /**
     * Builds the withdrawal request, or returns null after a toast. The checks run in the order
     * amount, password, card, so only the first failing field is reported.
     */
    private CashOutSend getEditData() {
        float amount = UtilDecimal.parseFloat(UtilView.getText(dataBinding.etAmount));
        String password = UtilView.getText(dataBinding.etPassword);
        int position = bankRadioUnit.getPosition();

        if (amount == 0) {
            ToastGlobal.get().showToast(getContext(), "请输入金额");
            return null;
        } else if (UtilString.isEmpty(password)) {
            ToastGlobal.get().showToast(getContext(), "请输入密码");
            return null;
        } else if (position == -1) {
            ToastGlobal.get().showToast(getContext(), "请选择支付方式");
            return null;
        } else {
            CashOutSend cashOutSend = new CashOutSend();
            List<BankCard> datas = getModel(BankCardViewModel.class);
            cashOutSend.withdrawMoney = amount;
            cashOutSend.walletPwd = password;
            // bankCardId comes from the cached list at the radio position, which relies on the
            // rows having been drawn from that same list.
            cashOutSend.bankCardId = datas.get(position).bankCardId;
            return cashOutSend;
        }
    }
}
