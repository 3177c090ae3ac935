/*
 * Splash step that picks the next screen by comparing two version names: the one stored in
 * preferences under apkVersionName and the running app's. When they match it opens HomeActivity,
 * otherwise GuideActivity, and in both cases it finishes itself. doNext starts the check, and the
 * choice travels as message 5 or 6 through a Handler.
 */
package com.drameria.droidlibapp.a;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class StartActivity extends TransitionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void doNext() {
        initializationValues();
    }

    private void goHome() {
        startActivity(HomeActivity.getIntent(appContext));
    }

    private void goGuide() {
        startActivity(GuideActivity.getIntent(appContext));
    }

    /**
     * Message 5 opens home and 6 opens the guide. Any other value opens nothing, but doFinish
     * still runs.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 5:
                    goHome();
                    break;
                case 6:
                    goGuide();
                    break;
                default:
                    break;
            }
            // 跳转后将本页面finish掉
            doFinish();
        }
    };

    private void initializationValues() {
        // 获取上次保存的版本号
        String preferenceVersionName = appContext.getPreference().getString("apkVersionName", "");
        // 获取当前应用的版本号
        String currentVersionName = appContext.deviceInfo.getVersionName();

        if ( currentVersionName.equals(preferenceVersionName)) {
            // A zero delay still queues the message, so the switch runs after the current call
            // returns rather than inside doNext.
            mHandler.sendEmptyMessageDelayed(5, 0);
        } else {
            mHandler.sendEmptyMessageDelayed(6, 0);
        }
    }
}
