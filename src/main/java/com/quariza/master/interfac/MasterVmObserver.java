/*
 * Handles failed view-model requests through the current activity. When desc is USR_020 and a user
 * is logged in, it logs the user out and shows a confirm dialog whose position-0 button opens
 * LoginActivity. Any other failure goes to the base MeVmObserver handling.
 */
package com.quariza.master.interfac;

import android.app.Activity;
import android.content.Intent;

import com.alnevex.me.common.MeActivityManager;
import com.alnevex.me.interfac.OnClickPosition;
import com.alnevex.me.mvvm.MeVmObserver;
import com.alnevex.me.util.UtilDialog;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.user.login.LoginActivity;

public class MasterVmObserver<T> extends MeVmObserver<T> {

    @Override
    protected void onFail(String message, int code, String desc) {
        Activity activity = MeActivityManager.getInstance().currentActivity();
        // Without a current activity there is nowhere to show a dialog, so the failure is dropped,
        // base handling included.
        if (activity == null) return;

        if (desc != null && desc.equals("USR_020") && UserGlobal.getInstance().isLogin()) {
            // Logout runs before the dialog, so the session is cleared whichever button is
            // pressed.
            UserGlobal.getInstance().logout(activity);
            UtilDialog.showConfirmDialog(activity, "登录已超时，请重新登录", new OnClickPosition() {
                @Override
                public void onClick(int position) {
                    if (position == 0) {
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                    }
                }
            });
        } else {
            super.onFail(message, code, desc);
        }

    }

    @Override
    public void onSuccess(T t, String message, int code, String desc, Object tag) {

    }
}
