/*
 * Base support fragment that logs each lifecycle step under its runtime class name, subscribes
 * itself to the application's notifier for messages and makes itself the item listener of the host
 * activity's action bar. The receiver is registered once the activity exists, registered again in
 * onResume if it was dropped, and unregistered when the view or the fragment goes away. The
 * message, failure and action-item callbacks are empty, so subclasses override only the ones they
 * need.
 */
package com.drameria.droid.library.f.base;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drameria.droid.library.a.BaseActivity;
import com.drameria.droid.library.i.MessageDestination;
import com.drameria.droid.library.i.OnActionItemSelectListener;
import com.drameria.droid.library.o.DroidApplication;
import com.drameria.droid.library.v.ActionBar;

public class BasicsFragment extends Fragment implements MessageDestination, OnActionItemSelectListener {
    /**
     * Taken from the runtime class, so log lines of a subclass carry the subclass name.
     */
    protected final String tag = getClass().getSimpleName();
    /**
     * True while messageReceiver is registered with the notifier; it guards against registering
     * twice or unregistering a receiver already removed.
     */
    public boolean isRegisterReceiver = false;
    protected DroidApplication appContext;
    private BroadcastReceiver messageReceiver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(tag, "onCreate()");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v(tag, "onCreateView()");
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.v(tag, "onCreateView()");
        // appContext is first set here, so onResume and unregistering depend on this having run;
        // the host activity's application must be a DroidApplication or the cast throws.
        appContext = (DroidApplication) getActivity().getApplication();
        // Registers only while no receiver exists yet; when the view is recreated the old receiver
        // object is still set, so onResume registers a fresh one instead.
        if (messageReceiver == null) {
            messageReceiver = appContext.notifier.register(this);
            isRegisterReceiver = true;
        }
        // Makes this fragment the action-item listener of the host BaseActivity's action bar.
        setOnActionItemSelectListener(this);

    }

    @Override
    public void onStart() {
        super.onStart();
        Log.v(tag, "onStart()");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v(tag, "onResume()");
        // Subscribes again after onDestroyView unregistered the receiver, for example when the
        // fragment returns with a new view.
        if (!isRegisterReceiver) {
            messageReceiver = appContext.notifier.register(this);
            isRegisterReceiver = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.v(tag, "onPause()");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.v(tag, "onStop()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.v(tag, "onDestroy()");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.v(tag, "onDestroyView()");
        unregisterMessageReceiverIfNeed();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.v(tag, "onDetach()");
        unregisterMessageReceiverIfNeed();
    }

    /**
     * Called from both onDestroyView and onDetach; the flag turns the second call into a no-op.
     */
    private void unregisterMessageReceiverIfNeed() {
        if (messageReceiver != null && isRegisterReceiver) {
            appContext.notifier.unregister(messageReceiver);
            isRegisterReceiver = false;
        }
    }

    /**
     * 传入一个选项选择监听器
     *
     * @param listener
     */
    public void setOnActionItemSelectListener(OnActionItemSelectListener listener) {
        getSupportActionBar().setOnActionItemClickListener(listener);
    }

    /**
     * @return 所在BaseActivity的ActionBar
     */
    public ActionBar getSupportActionBar() {
        // The host must be a BaseActivity, or this cast throws ClassCastException; before attach
        // getActivity() returns null.
        BaseActivity activity = (BaseActivity) getActivity();
        return activity.getSupportActionBar();
    }

    @Override
    public void onMessageReceived(int boxID, Bundle letter) {

    }

    @Override
    public void onFailed(int error, String message) {

    }

    @Override
    public void onActionItemSelected(ActionBar actionBar, View itemView, int itemId) {
    }
}
