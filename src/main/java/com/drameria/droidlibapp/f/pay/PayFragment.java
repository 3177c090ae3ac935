/*
 * Checkout screen listing one recycler row per entry in payAction. Each row's payAction child view
 * calls mActionClickListener, which switches on the item's tag. The tag starts a fixed 0.01
 * payment through the host activity. The host must implement IPayType, because onActivityCreated
 * casts it. The action bar's left button closes the activity.
 */
package com.drameria.droidlibapp.f.pay;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.drameria.droid.library.f.BaseRecyclerFragment;
import com.drameria.droid.library.v.ActionBar;
import com.drameria.droid.library.v.recycler.Item;
import com.drameria.droid.library.v.recycler.ItemChildAction;
import com.drameria.droid.library.v.recycler.OnActionClickListener;
import com.drameria.droidlibapp.R;
import com.drameria.droidlibapp.i.IPayType;
import com.drameria.droidlibapp.p.provider.pay.PayActionProvider;

import java.util.List;

public class PayFragment extends BaseRecyclerFragment {

    /**
     * Each string is used as both the row's tag and its data, so it must match a case in the
     * listener's switch.
     */
    String[] payAction = {"MicroPay", "ALiPay"};
    IPayType payUtil;

    public static PayFragment getInstance() {
        PayFragment mFragment = new PayFragment();
        return mFragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getSupportActionBar().setTitle("收银台");
        // Throws ClassCastException if the host activity does not implement IPayType; clicks
        // before this point would meet a null payUtil.
        payUtil = (IPayType) getActivity();
    }

    public OnActionClickListener mActionClickListener = new OnActionClickListener() {
        @Override
        public void onActionClicked(View view, Item item) {
            String action = (String) item.getTag();
            // A tag that matches no case does nothing.
            switch (action) {
                case "MicroPay":
                    payUtil.getMicroPay().pay("0.01");
                    break;
                case "ALiPay":
                    // getOutTradeNo is called on the same IPayType helper and passed as the first
                    // argument; the other three are fixed literals.
                    payUtil.getAliPay().pay(payUtil.getAliPay().getOutTradeNo(), "Test支付", "商品1", "0.01");
                    break;
            }
        }
    };

    @Override
    public List<Item> getItems(List<Item> items) {
        for (String action : payAction) {
            // The row itself is not clickable; only the payAction child view responds, through
            // mActionClickListener.
            Item item = new Item.Builder(appContext)
                    .setItemClickable(false)
                    .setTag(action)
                    .withProvider(new PayActionProvider())
                    .setData(action)
                    .setLayout(R.layout.pay_main_layout)
                    .addAction(R.id.payAction, new ItemChildAction(appContext).setListener(mActionClickListener))
                    .endConfig()
                    .build();
            // Appends to the list passed in and returns that same list.
            items.add(item);
        }
        return items;
    }

    @Override
    public void onActionItemSelected(ActionBar actionBar, View itemView, int action) {
        super.onActionItemSelected(actionBar, itemView, action);
        // Only the left action closes the screen; other actions get only the base class handling.
        if (action == ActionBar.LEFT) {
            getActivity().finish();
        }
    }
}
