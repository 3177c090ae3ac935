/*
 * Form screen for binding a bank card: it loads the bank list, draws one selectable logo row per
 * bank, and on commit checks the holder name, card number and chosen bank before saving. Bank rows
 * are added to cardTypeRadioUnit in list order, so the radio position doubles as an index into
 * BankTypeViewModel's model list. A successful save returns to the previous screen with a non-null
 * Bundle.
 */
package com.quariza.master.user.wallet;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.me.fragment.MeFragment;
import com.alnevex.me.layout.TitleLayout;
import com.alnevex.me.mvvm.MeVmObserver;
import com.alnevex.me.util.ToastGlobal;
import com.alnevex.me.util.UnitRadioView;
import com.alnevex.me.util.UtilString;
import com.alnevex.me.util.UtilView;
import com.quariza.master.R;
import com.quariza.master.databinding.FragmentBankCardAddBinding;
import com.quariza.master.databinding.ItemBankTypeBinding;
import com.quariza.master.interfac.MasterVmObserver;
import com.quariza.master.model.user.BankCardAdd;
import com.quariza.master.model.user.BankCardAddSend;
import com.quariza.master.model.user.BankType;

import java.util.List;

public class BankCardAddFragment extends MeFragment {
    private FragmentBankCardAddBinding dataBinding;
    /**
     * Tracks which bank row is selected; getEditData treats a negative position as no bank chosen.
     */
    private UnitRadioView cardTypeRadioUnit = new UnitRadioView();

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_bank_card_add, container, false);
        new TitleLayout(dataBinding.layoutTitle).title("绑定银行卡").back(this).fits();

        // Observers are registered before the bank list request below is enqueued, so the reply
        // already has a listener.
        initObserver();
        initListener();
        getViewModel(BankTypeViewModel.class).request();
        return dataBinding.getRoot();
    }

    private void initObserver() {
        observer(BankTypeViewModel.class, requestBankTypeObserver);
        observer(BankCardAddViewModel.class, requestBankCardAddObserver);
    }

    private void initListener() {
        dataBinding.btnCommit.setOnClickListener(_clickCommit);
    }

    private MeVmObserver<List<BankType.Page>> requestBankTypeObserver = new MasterVmObserver<List<BankType.Page>>() {
        @Override public void onSuccess(List<BankType.Page> result, String msg, int code, String desc, Object tag) {
            super.onSuccess(result, msg, code, desc, tag);
            dataBinding.layoutBankType.removeAllViews();
            // The layout and the radio unit are cleared together so a reload does not append
            // duplicate rows and radio positions restart at 0, matching indexes into result.
            cardTypeRadioUnit.clear();
            for (int i = 0; i < result.size(); i++) {
                BankType.Page page = result.get(i);
                ItemBankTypeBinding itemBankTypeBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                    R.layout.item_bank_type, dataBinding.layoutBankType, true);
                UtilView.setImageUrl(itemBankTypeBinding.ivIcon, page.bankLogo);
                cardTypeRadioUnit.addViews(itemBankTypeBinding.getRoot());
            }
        }
    };

    private MasterVmObserver<BankCardAdd> requestBankCardAddObserver = new MasterVmObserver<BankCardAdd>() {
        @Override public void onSuccess(BankCardAdd result, String msg, int code, String desc, Object tag) {
            // The response payload is ignored; the non-null Bundle is what
            // CashOutFragment.onShowAgain checks before reloading its card list.
            showPreFragment(new Bundle());
        }
    };

    private View.OnClickListener _clickCommit = new View.OnClickListener() {
        @Override public void onClick(View v) {
            BankCardAddSend send = getEditData();
            // A null result means a check failed and a toast was already shown, so no request goes
            // out.
            if (send != null) {
                getViewModel(BankCardAddViewModel.class).request(send);
            }
        }
    };

    /**
     * Returns null after showing a toast when a required field is empty. Name, number and bank
     * are required; remark may be empty.
     */
    private BankCardAddSend getEditData() {
        String name = UtilView.getText(dataBinding.etName);
        String number = UtilView.getText(dataBinding.etNumber);
        String remark = UtilView.getText(dataBinding.etRemark);
        int position = cardTypeRadioUnit.getPosition();

        if (UtilString.isEmpty(name)) {
            ToastGlobal.get().showToast(getContext(), "请输入持卡人姓名");
            return null;
        } else if (UtilString.isEmpty(number)) {
            ToastGlobal.get().showToast(getContext(), "请输入银行卡号");
            return null;
        } else if (position < 0) {
            ToastGlobal.get().showToast(getContext(), "请选择银行");
            return null;
        } else {
            BankCardAddSend send = new BankCardAddSend();
            send.cardHolder = name;
            send.cardNo = number;
            send.remark = remark;
            // The selected position indexes this list because rows were added in its order; for
            // example, picking the third row gives position 2 and sends the bankId of
            // types.get(2).
            List<BankType.Page> types = getModel(BankTypeViewModel.class);
            send.bankId = types.get(position).bankId;
            return send;
        }
    }
}
