/*
 * Binds a checkout payment option row, choosing the button label from the item's data.
 */
package com.drameria.droidlibapp.p.provider.pay;

import android.view.View;
import android.widget.TextView;

import com.drameria.droid.library.v.recycler.Item;
import com.drameria.droid.library.v.recycler.ItemProvider;
import com.drameria.droidlibapp.R;

/**
 * 收银台的支付方式条目：按钮上显示支付方式名
 */
public class PayActionProvider extends ItemProvider {

    @Override
    public void onBind(View view, Item item) {
        TextView payAction = view.findViewById(R.id.payAction);
        // Only the exact string MicroPay shows the WeChat Pay label. Any other data, including
        // null, shows the Alipay label.
        payAction.setText("MicroPay".equals(item.getData()) ? "微信支付" : "支付宝支付");
    }
}
