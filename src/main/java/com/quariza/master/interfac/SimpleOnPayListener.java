/*
 * Gives pay listeners default toast feedback on failure and cancel, leaving other OnPayListener
 * methods to subclasses.
 */
package com.quariza.master.interfac;

import com.alnevex.me.util.ToastGlobal;
import com.alnevex.pay.OnPayListener;

public abstract class SimpleOnPayListener implements OnPayListener{

    @Override
    public void onFail(String message) {
        ToastGlobal.get().showToast(message);
    }

    @Override
    public void onCancel(String message) {
        // The passed message is ignored and a fixed text is shown.
        ToastGlobal.get().showToast("用户取消了支付");
    }
}
