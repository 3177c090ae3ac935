/*
 * Base activity that records itself with the application, from pushActivity in onCreate to
 * popActivity in onDestroy. It also holds a message receiver registered through
 * appContext.notifier from the first onStart until onDestroy. Every setContentView variant puts a
 * back image on the action bar's left item and routes item clicks here, and a left click finishes
 * the activity with a push animation. Network-unavailable and server-busy messages and failures
 * are shown as toasts. Helpers add a lazily created progress spinner over the content and start
 * activities with a Trans enter/exit animation pair.
 */
package com.drameria.droid.library.a.base;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.drameria.droid.library.R;
import com.drameria.droid.library.c.Constants;
import com.drameria.droid.library.i.MessageDestination;
import com.drameria.droid.library.o.DroidApplication;
import com.drameria.droid.library.o.Log;
import com.drameria.droid.library.o.Trans;
import com.drameria.droid.library.u.ViewUtil;
import com.drameria.droid.library.v.ActionBar;

/**
 * Activity的基类,主要做通知的注册与解除注册，与父类共同设置ActionBar和共通布局
 * <p/>
 * T 限定为 DroidApplication 及其子类
 *
 */

public class BasicsActivity<T extends DroidApplication> extends ActionBarActivity implements MessageDestination {

    /**
     * Uses the runtime class name, so each subclass logs under its own name.
     */
    protected final String tag = this.getClass().getName();

    protected static final String mResponse_MSG = "mResponse";

    public T appContext;

    /**
     * 接受广播的容器
     */
    private BroadcastReceiver messageReceiver;

    public boolean isRegisterReceiver = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast to T is unchecked, so only the erased check against DroidApplication happens
        // here; the application must be at least that type.
        appContext = (T) getApplication();
        // Balanced by popActivity in onDestroy.
        appContext.pushActivity(this);
        Log.v(tag, "onCreate");
    }

    @Override
    public void setContentViewOld(int layoutResID) {
        super.setContentViewOld(layoutResID);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setActionItem(ActionBar.LEFT, R.drawable.back, ActionBar.TYPE_IMAGE);
        actionBar.setOnActionItemClickListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ActionBar actionBar = getSupportActionBar();
        // Done after super.setContentView because the action bar only exists once the layout has
        // been set.
        actionBar.setActionItem(ActionBar.LEFT, R.drawable.back, ActionBar.TYPE_IMAGE);
        actionBar.setOnActionItemClickListener(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setActionItem(ActionBar.LEFT, R.drawable.back, ActionBar.TYPE_IMAGE);
        actionBar.setOnActionItemClickListener(this);
    }


    /**
     * Looks up the spinner by id. If it is absent and visibility is true, a 76dp minimum-size
     * indeterminate spinner is created, centered in frame_content_root, and faded in. If it is
     * absent and visibility is false, nothing happens. Otherwise the existing spinner is faded in
     * or out. For example, the calls true, false, true create it once, then hide and reshow that
     * same view.
     */
    public void setProgressBarInContentVisibility(boolean visibility) {
        View progressBar = findViewById(R.id._progress_in_content);

        if (null == progressBar) {
            if (visibility) {
                // Relies on frame_content_root, which setContentView supplies but
                // setContentViewOld does not.
                FrameLayout contentView = getFrameRootLayout();

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, 
                										FrameLayout.LayoutParams.WRAP_CONTENT,
                												Gravity.CENTER);
                progressBar = new ProgressBar(this);
                progressBar.setId(R.id._progress_in_content);
                ((ProgressBar) progressBar).setIndeterminate(true);
                // Created hidden and then revealed through showByAlpha, the same path used when
                // the spinner already exists.
                progressBar.setVisibility(View.GONE);

                int sideLength = ViewUtil.dip2px(this, 76.0F);
                progressBar.setMinimumWidth(sideLength);
                progressBar.setMinimumHeight(sideLength);

                contentView.addView(progressBar, params);
                ViewUtil.showByAlpha(progressBar);
            }
        } else {
            if (visibility)
                ViewUtil.showByAlpha(progressBar);
            else
                ViewUtil.hideByAlpha(progressBar);

        }
    }

    protected FrameLayout getContentView() {
        // android.R.id.content is the window's own content frame, the parent of the whole
        // frame_with_actionbar layout, not the inner frame_content_root.
        return findViewById(android.R.id.content);
    }

    protected FrameLayout getFrameRootLayout() {
        return findViewById(R.id.frame_content_root);
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.v(tag, "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.v(tag, "onPause");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.v(tag, "onStart");
        // The null check makes registration happen once per instance: the receiver stays set
        // across later onStop/onStart cycles and is released only in onDestroy.
        if (null == messageReceiver) {
            messageReceiver = appContext.notifier.register(this);
            isRegisterReceiver = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.v(tag, "onStop");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.v(tag, "onRestart");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.v(tag, "onDestroy");

        appContext.popActivity(this);

        // Both checks must hold, so a receiver that was never registered is not unregistered.
        if (null != messageReceiver && isRegisterReceiver) {
            appContext.notifier.unregister(messageReceiver);
            isRegisterReceiver = false;
        }
    }

    @Override
    public void onMessageReceived(int boxID, Bundle letter) {

        // Any box ID other than these two is ignored.
        switch (boxID) {

            // 网络不可用
            case Constants.NT_NETWORK_UNAVAILABLE:
                ViewUtil.toast(this, R.string.msg_network_unavailable);
                break;

            // 服务器繁忙
            case Constants.NT_SERVER_UNAVAILABLE:
                ViewUtil.toast(this, R.string.msg_server_busy);
                break;

            default:
                break;
        }
    }

    @Override
    public void onFailed(int httpStatusCode, String errorMsg) {
        // The toast uses the application context and shows the status code followed by the
        // message.
        ViewUtil.toast(appContext, "错误:"+httpStatusCode+" "+errorMsg);
    }

    public void overridePendingTransition(Trans trans) {
        // The first entry is the enter animation and the second is the exit animation, so the
        // array needs at least two elements.
        int[] ani = trans.getEnterAndExitAnim();
        overridePendingTransition(ani[0], ani[1]);
    }

    public void startActivity(Intent intent, Trans trans) {
        // The transition is set immediately after starting the activity so that it applies to this
        // launch.
        startActivity(intent);
        overridePendingTransition(trans);
    }

    public void startActivityForResult(Intent intent, int requestCode, Trans trans) {
        startActivityForResult(intent, requestCode);
        overridePendingTransition(trans);
    }

    @Override
    public void onActionItemSelected(ActionBar actionBar, View itemView, int itemId) {
        // Only the left (back) item is handled; other item ids do nothing here.
        if (itemId == ActionBar.LEFT){
            doFinish();
        }
    }



}
