/*
 * Base activity that drives its own LifecycleRegistry from the Android callbacks and keeps a
 * ViewModelStore that is handed to the recreated instance on configuration changes. Subclasses get
 * activity-scoped ViewModels through getViewModel and observe their LiveData bound to this
 * lifecycle. They can also keep a tab position in PositionViewModel that survives recreation. The
 * back key goes through MeFragment.dispatchBack before the default handling.
 */
package com.alnevex.me.activity;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelStore;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alnevex.me.common.MeActivityManager;
import com.alnevex.me.fragment.MeFragment;
import com.alnevex.me.mvvm.MeHttpViewModel;
import com.alnevex.me.mvvm.MeVmObserver;

/**
 * 基础 Activity：生命周期（LifecycleOwner）、Activity 范围的 ViewModel（旋转屏幕后保留）、
 * 透明状态栏，返回键交给当前显示的 MeFragment.Manager
 */
public class MeActivity extends AppCompatActivity implements LifecycleOwner {

    /**
     * Observers owned by this activity follow the events pushed below: create, start and resume
     * are sent after super, and pause, stop and destroy before it, so observers stop before the
     * activity does.
     */
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    /**
     * Assigned in onCreate to either the store retained from the previous instance or a new one;
     * it is null before that.
     */
    private ViewModelStore viewModelStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MeActivityManager.getInstance().register(this);
        super.onCreate(savedInstanceState);
        // On a configuration change the previous instance returned its store from
        // onRetainCustomNonConfigurationInstance, so the same ViewModels come back here. On a
        // fresh start this is null and a new store is made.
        Object retained = getLastCustomNonConfigurationInstance();
        viewModelStore = retained instanceof ViewModelStore ? (ViewModelStore) retained : new ViewModelStore();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        // During a configuration change the store is kept for the next instance; only a real
        // finish clears the ViewModels.
        if (!isChangingConfigurations()) {
            viewModelStore.clear();
        }
        super.onDestroy();
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Picked up again by the next instance in onCreate.
        return viewModelStore;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public void onBackPressed() {
        // dispatchBack is true when a visible fragment's Manager used the key, either by showing
        // an earlier fragment or through its BackListener; otherwise the default handling runs.
        if (!MeFragment.dispatchBack(getSupportFragmentManager())) {
            super.onBackPressed();
        }
    }

    /**
     * 内容延伸到状态栏下，状态栏透明；标题栏用 TitleLayout.fits() 让出状态栏高度
     */
    protected void setStatusTransparent() {
        Window window = getWindow();
        // From API 21 the window draws the status bar in a transparent colour and the layout flags
        // let content extend under it. On API 19 and 20 only the translucent flag is used, and
        // below 19 nothing changes.
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Activity 范围的 ViewModel，同一 Activity 内同一个类只有一个
     */
    public <VM extends ViewModel> VM getViewModel(Class<VM> cls) {
        // The instance lives in viewModelStore, so repeated calls with the same class return the
        // same object until the store is cleared.
        return new ViewModelProvider(viewModelStore).get(cls);
    }

    protected <T> void observer(Class<? extends MeHttpViewModel<T>> cls, MeVmObserver<T> observer) {
        // Tied to this activity's lifecycle, so the observer is called only while started and is
        // removed on destroy.
        getViewModel(cls).getLiveData().observe(this, observer);
    }

    /**
     * 保存的页签位置，默认 0，重建的 Activity 仍能取到
     */
    protected int getFragmentViewModelPosition() {
        return getViewModel(PositionViewModel.class).position;
    }

    protected void setFragmentViewModelPosition(int position) {
        getViewModel(PositionViewModel.class).position = position;
    }

    /**
     * Plain holder kept in the activity store; it is cleared with the other ViewModels when the
     * activity really finishes.
     */
    public static class PositionViewModel extends ViewModel {
        public int position;
    }
}
