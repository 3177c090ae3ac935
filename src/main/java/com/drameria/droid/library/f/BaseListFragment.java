/*
 * Base list screen on a pull-to-refresh list that ties into the application's notifier, the
 * activity's action bar and the HTTP task handler. onActivityCreated styles the list, registers
 * with the notifier and sets this fragment as the refresh listener. onResume registers again after
 * a pause, and onPause, onDestroyView and onDetach each unregister through one guarded helper. A
 * single inflated empty-tip view can be attached as a header or a footer, and one flag tracks
 * whether it is attached. Network and server outage messages end a running refresh and show a
 * toast, and onDestroy drops the HTTP tasks filed under this instance's key.
 */
package com.drameria.droid.library.f;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drameria.droid.library.R;
import com.drameria.droid.library.a.BaseActivity;
import com.drameria.droid.library.a.base.ActionBarActivity;
import com.drameria.droid.library.c.Constants;
import com.drameria.droid.library.h.HttpTaskHandler;
import com.drameria.droid.library.h.use.MyHttpCycleContext;
import com.drameria.droid.library.i.MessageDestination;
import com.drameria.droid.library.i.OnActionItemSelectListener;
import com.drameria.droid.library.i.OnPageSelectedListener;
import com.drameria.droid.library.i.OnPageUnSelectedListener;
import com.drameria.droid.library.o.DroidApplication;
import com.drameria.droid.library.u.ViewUtil;
import com.drameria.droid.library.v.ActionBar;
import com.drameria.droid.library.v.pulltorefresh.PullToRefreshBase;
import com.drameria.droid.library.v.pulltorefresh.PullToRefreshListFragment;
import com.drameria.droid.library.v.pulltorefresh.PullToRefreshListView;

public abstract class BaseListFragment extends PullToRefreshListFragment
        implements PullToRefreshBase.OnRefreshListener2<ListView>, MessageDestination, OnPageSelectedListener, OnPageUnSelectedListener, OnActionItemSelectListener, MyHttpCycleContext {


    /**
     * Key returned by getHttpTaskKey and passed to HttpTaskHandler.removeTask in onDestroy; it is
     * fixed at construction from this object's hashCode.
     */
    protected final String HTTP_TASK_KEY = "HttpTaskKey_" + hashCode();

    public static final int TIMEOUT = 888;
    /**
     * Receiver returned by the notifier on registration, kept so the same object can be handed
     * back to unregister.
     */
    private BroadcastReceiver messageReceiver;
    protected DroidApplication appContext;
    protected final String tag = getClass().getSimpleName();
    /**
     * True while messageReceiver is registered; it blocks a second registration and makes repeated
     * unregister calls from the three teardown callbacks do nothing.
     */
    public boolean isRegisterReceiver = false;
    public View emptyView;
    private View headerView;

    /**
     * Shared by the header and footer empty-view methods: while true the empty view sits in one of
     * the two positions, and neither setter attaches it again, they only refresh its icon and
     * text.
     */
    private boolean isAddEmpty = false;

    int versionID;

    @Override
    public void onAttach(Activity activity) {
        Log.v(tag, "onAttach()");
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment take part in the options menu callbacks.
        setHasOptionsMenu(true);
        Log.v(tag, "onCreate()");
        versionID = Build.VERSION.SDK_INT;
    }

    public void setOnActionItemSelectListener(OnActionItemSelectListener listener) {
        getSupportActionBar().setOnActionItemClickListener(listener);
    }

    @Override
    protected void finalize() throws Throwable {
        Log.v(tag, "finalize :: " + this.getClass().getSimpleName());
        super.finalize();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v(tag, "onCreateView()");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.v(tag, "onActivityCreated()");

        //去掉滚动条
        getListView().setDivider(null);
        getListView().setScrollbarFadingEnabled(false);
        getListView().setVerticalScrollBarEnabled(false);
        getListView().setDivider(null);
        getListView().setBackgroundResource(android.R.color.white);
        getListView().setPadding(0, 0, 0, 0);
        // Assumes the application object is a DroidApplication; otherwise the cast throws.
        appContext = (DroidApplication) getActivity().getApplication();
        // Registers only while the receiver field is still null, that is on the first view
        // creation; later re-registration is left to onResume.
        if (messageReceiver == null) {
            messageReceiver = appContext.notifier.register(this);
            isRegisterReceiver = true;
        }

        // An empty view already marked as attached is added again as a header to the newly created
        // list, for example after the view hierarchy was rebuilt.
        if (isAddEmpty && emptyView != null) {
            getListView().addHeaderView(emptyView);
        }
        ((PullToRefreshListView) this.getPullToRefreshListView()).setOnRefreshListener(this);

        getListView().setHeaderDividersEnabled(true);
        getListView().setFooterDividersEnabled(true);

    }


    /**
     * Resolves both resources and delegates to the Drawable overload.
     */
    public void setEmptyHeaderView(int imgRes, int msgRes) {
        String msg = getResources().getString(msgRes);
        Drawable drawable = getResources().getDrawable(imgRes);
        this.setEmptyHeaderView(drawable, msg);
    }


    public void setEmptyHeaderView(int imgRes, String msg) {
        Drawable drawable = getResources().getDrawable(imgRes);
        this.setEmptyHeaderView(drawable, msg);
    }

    /**
     * Inflates empty_tip once and reuses it. The message goes through Html.fromHtml, so simple
     * HTML tags in it are rendered. If the view is already attached, whether as header or footer,
     * only its icon and text change.
     */
    public void setEmptyHeaderView(Drawable drawable, String msg) {
        if (!isAddEmpty) {
            if (emptyView == null) {
                emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_tip, null);
            }
            getListView().addHeaderView(emptyView);
            isAddEmpty = true;
        }
        ImageView ivEmpty = emptyView.findViewById(R.id.ivEmpty);
        TextView tvEmpty = emptyView.findViewById(R.id.tvEmpty);
        ivEmpty.setImageDrawable(drawable);
        tvEmpty.setText(Html.fromHtml(msg));
    }


    /**
     * Clears the flag only when the list actually removed the view; if the view is a footer,
     * removeHeaderView returns false and the flag stays set.
     */
    public void removeEmptyHeaderView() {
        if (isAddEmpty && getListView().removeHeaderView(emptyView)) {
            isAddEmpty = false;
        }
    }

    public void setEmptyFooterView(int imgRes, int msgRes) {
        String msg = getResources().getString(msgRes);
        Drawable drawable = getResources().getDrawable(imgRes);
        this.setEmptyFooterView(drawable, msg);
    }

    /**
     * Same as the header version but adds to the footers; because it shares isAddEmpty, calling it
     * while the view is a header only updates the content.
     */
    public void setEmptyFooterView(Drawable drawable, String msg) {
        if (!isAddEmpty) {
            if (emptyView == null) {
                emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_tip, null);
            }
            getListView().addFooterView(emptyView);
            isAddEmpty = true;
        }
        ImageView ivEmpty = emptyView.findViewById(R.id.ivEmpty);
        TextView tvEmpty = emptyView.findViewById(R.id.tvEmpty);
        ivEmpty.setImageDrawable(drawable);
        tvEmpty.setText(Html.fromHtml(msg));
    }

    public void removeEmptyFooterView() {
        if (isAddEmpty && getListView().removeFooterView(emptyView)) {
            isAddEmpty = false;
        }
    }

    /**
     * Marks the view as disabled and not clickable before adding it; only the most recently added
     * header is remembered for getHeaderView.
     */
    public void addHeaderView(View v) {
        v.setClickable(false);
        v.setEnabled(false);
        headerView = v;
        getListView().addHeaderView(v);
    }

    public void removeHeaderView(View v) {
        getListView().removeHeaderView(v);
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
        // Re-registers after onPause unregistered. On the first resume the flag set in
        // onActivityCreated skips this, and appContext must already have been set there.
        if (!isRegisterReceiver) {
            messageReceiver = appContext.notifier.register(this);
            isRegisterReceiver = true;
        }

    }


    /**
     * Empty refresh hooks; subclasses override them to load data.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }


    @Override
    public void onMessageReceived(int boxID, Bundle letter) {
        // Only these two notification ids are handled and others are ignored. It shows the list,
        // ends the refresh animation and turns off the activity's indeterminate progress
        // indicator.
        if (boxID == Constants.NT_NETWORK_UNAVAILABLE || boxID == Constants.NT_SERVER_UNAVAILABLE) {
            PullToRefreshListView re = getPullToRefreshListView();
            setListShown(true);
            if (re != null) {
                re.onRefreshComplete();
                // The toast appears only when a refresh view exists.
                ViewUtil.toast(getActivity(), R.string.msg_network_unavailable);
            }
            getActivity().setProgressBarIndeterminateVisibility(false);
        }
    }


    @Override
    public void onFailed(int responseCode, String content) {

    }


    /**
     * Throws ClassCastException if the hosting activity is not a BaseActivity;
     * setOnActionItemSelectListener shares this precondition.
     */
    public ActionBar getSupportActionBar() {
        BaseActivity activity = (BaseActivity) getActivity();
        return activity.getSupportActionBar();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.v(tag, "onPause()");
        // Pairs with the registration in onResume, so messages arrive only while the fragment is
        // resumed.
        this.unregisterMessageReceiverIfNeed();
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
        HttpTaskHandler.getInstance().removeTask(HTTP_TASK_KEY);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.v(tag, "onDestroyView()");
        this.unregisterMessageReceiverIfNeed();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.v(tag, "onDetach()");
        this.unregisterMessageReceiverIfNeed();
    }


    /**
     * Callable any number of times: after the first unregister the flag is false and later calls
     * do nothing.
     */
    private void unregisterMessageReceiverIfNeed() {
        if (messageReceiver != null && isRegisterReceiver) {
            appContext.notifier.unregister(messageReceiver);
            isRegisterReceiver = false;
        }
    }


    @Override
    public void onPageSelected(ActionBarActivity activity, int fragmentIndex) {
    }

    @Override
    public void onPageUnSelected(ActionBarActivity activity, int fragmentIndex) {
        // Drops the right-hand action item when this page stops being the selected one.
        activity.getSupportActionBar().removeActionItem(ActionBar.RIGHT);
    }


    @Override
    public void onActionItemSelected(ActionBar actionBar, View view, int id) {
        // Only the left item is forwarded, to the action bar's context when it implements the
        // listener; other ids are ignored here.
        if (id == ActionBar.LEFT) {
            Context ctx = actionBar.getContext();
            if (ctx instanceof OnActionItemSelectListener)
                ((OnActionItemSelectListener) ctx).onActionItemSelected(actionBar, view, id);
        }
    }

    public View getHeaderView() {
        return headerView;
    }

    @Override
    public String getHttpTaskKey() {
        return HTTP_TASK_KEY;
    }
}
