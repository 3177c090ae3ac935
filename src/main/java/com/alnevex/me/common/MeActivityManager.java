/*
 * Singleton that keeps an ordered list of live activities by listening to the Application's
 * activity lifecycle callbacks. Created and resumed activities move to the end, and destroyed ones
 * are removed. register installs the callbacks once per Application, currentActivity reads the
 * list from the end, and finishAll finishes every listed activity.
 */
package com.alnevex.me.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录存活的 Activity（最近创建或回到前台的在最后）和应用的 Application。
 * 第一个 MeActivity 创建时登记，之后经 ActivityLifecycleCallbacks 跟踪所有 Activity
 */
public class MeActivityManager {

    private static final MeActivityManager instance = new MeActivityManager();

    private Application application;
    /**
     * Ordered by last creation or resume. An activity already running when the callbacks were
     * installed appears only once it is resumed.
     */
    private final List<Activity> activities = new ArrayList<>();

    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            moveToTop(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            moveToTop(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }
    };

    public static MeActivityManager getInstance() {
        return instance;
    }

    /**
     * 由 MeActivity 在 super.onCreate 之前调用，于是它自己的创建也会被记录
     */
    public void register(Activity activity) {
        Application app = activity.getApplication();
        // Repeat calls with the same Application do nothing. A different Application replaces the
        // registration and empties the list, so the list only holds activities reported by the
        // current registration.
        if (app != application) {
            if (application != null) {
                application.unregisterActivityLifecycleCallbacks(callbacks);
            }
            activities.clear();
            application = app;
            application.registerActivityLifecycleCallbacks(callbacks);
        }
    }

    public Application getApplication() {
        return application;
    }

    /**
     * 最上层的 FragmentActivity，没有时为 null
     */
    public FragmentActivity currentActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i) instanceof FragmentActivity) {
                return (FragmentActivity) activities.get(i);
            }
        }
        return null;
    }

    /**
     * 结束所有记录的 Activity
     */
    public void finishAll() {
        // Iterates a copy so removals from onActivityDestroyed cannot disturb the loop. finish
        // only requests the close, so entries leave the list later as each activity is destroyed.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    private void moveToTop(Activity activity) {
        // Removing before adding keeps each activity listed once, and it also adds activities seen
        // for the first time.
        activities.remove(activity);
        activities.add(activity);
    }
}
