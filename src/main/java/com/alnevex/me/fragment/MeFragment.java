/*
 * Base fragment that drives its own LifecycleRegistry, owns a fragment-scoped ViewModelStore and
 * can reach the host MeActivity's store. It works with the nested Manager, which switches
 * fragments in one container by hiding and showing them. Manager keeps entries in the order added,
 * a history stack of earlier pages and the current entry. Each show attaches the Manager to the
 * fragment, commits a hide/show or add transaction and then calls performShow, which waits for
 * onActivityCreated if the view does not exist yet. Back presses go from the Activity through
 * dispatchBack to the visible page's Manager.
 */
package com.alnevex.me.fragment;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelStore;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.me.activity.MeActivity;
import com.alnevex.me.interfac.OnBackListener;
import com.alnevex.me.mvvm.MeHttpViewModel;
import com.alnevex.me.mvvm.MeListViewModel;
import com.alnevex.me.mvvm.MePageViewModel;
import com.alnevex.me.mvvm.MeVmObserver;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 基础 Fragment：生命周期（LifecycleOwner）、Fragment 范围与 Activity 范围的 ViewModel，
 * 由 Manager 显示时收到 onShow（每次显示，视图已建好）和 onShowAgain（再次显示）
 */
public abstract class MeFragment extends Fragment implements LifecycleOwner {

    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    /**
     * Cleared in every onDestroy, so fragment-scoped ViewModels never outlive this instance,
     * unlike the activity store that is kept across configuration changes.
     */
    private final ViewModelStore viewModelStore = new ViewModelStore();
    /**
     * Set by Manager.Entry.get each time this fragment is shown. While it is null the show and
     * back helpers do nothing through it.
     */
    private Manager manager;
    /**
     * Becomes true on the first completed performShow and decides the first flag.
     */
    private boolean shown;
    /**
     * Holds a show that arrived before the view existed, to be replayed in onActivityCreated.
     */
    private Runnable pendingShow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes only whether saved state exists, so subclasses know if they are being rebuilt.
        return onCreateView(inflater, container, savedInstanceState != null);
    }

    /**
     * restored：是否从保存的状态重建
     */
    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container, boolean restored);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By onActivityCreated the view from onCreateView exists, so the deferred show can now
        // reach onShow.
        if (pendingShow != null) {
            // Cleared before running, so a show that still finds no view can queue itself again.
            Runnable show = pendingShow;
            pendingShow = null;
            show.run();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onPause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // LiveData observers bound to this fragment are removed on this event, before the
        // ViewModels are cleared.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        viewModelStore.clear();
        super.onDestroy();
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * 每次被 Manager 显示时调用（第一次在视图建好之后），bundle 为显示时传入的参数（没有时为 addFragment 时给的参数），
     * first 表示是否第一次
     */
    protected void onShow(Bundle bundle, boolean first) {
    }

    /**
     * 已显示过的 Fragment 再次显示时调用；b 为 showFragment(int, Bundle, boolean) 传入的值，
     * 经 showPreFragment 返回时为 true
     */
    protected void onShowAgain(Bundle bundle, boolean b) {
    }

    private void performShow(final Bundle bundle, final boolean b) {
        // The transaction from commitAllowingStateLoss runs later, so a fragment shown for the
        // first time usually has no view yet. The call is stored with its arguments and retried
        // once the view exists.
        if (getView() == null) {
            pendingShow = new Runnable() {
                @Override
                public void run() {
                    performShow(bundle, b);
                }
            };
            return;
        }
        // Example: the first show gives onShow(bundle, true) only; each later show gives
        // onShow(bundle, false) followed by onShowAgain(bundle, b).
        boolean first = !shown;
        shown = true;
        onShow(bundle, first);
        if (!first) {
            onShowAgain(bundle, b);
        }
    }

    public void showFragment(Class<? extends MeFragment> cls, Bundle bundle) {
        if (manager != null) {
            manager.showFragment(cls, bundle);
        }
    }

    public void showFragment(int position, Bundle bundle) {
        if (manager != null) {
            manager.showFragment(position, bundle);
        }
    }

    /**
     * 回到上一个显示的 Fragment；没有时交给外层 Fragment（子 Manager），否则结束 Activity。
     * 本页已不是显示中的一页（刚 showFragment 到了别页）时，已经离开了它，不再后退
     */
    public void showPreFragment(Bundle bundle) {
        if (manager != null && manager.current != null && manager.current.fragment != this) {
            return;
        }
        // Pops this Manager's history and is false only when the history is empty.
        if (manager != null && manager.showPreFragment(bundle)) {
            return;
        }
        // Only a Manager made with child=true hands back to its parent page; a top-level Manager
        // with empty history finishes the activity. Example: a child page with no history calls
        // the parent page's showPreFragment, which then steps back in the outer Manager.
        if (manager != null && manager.child && getParentFragment() instanceof MeFragment) {
            ((MeFragment) getParentFragment()).showPreFragment(bundle);
        } else {
            finish();
        }
    }

    public void finish() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public <VM extends ViewModel> VM getViewModel(Class<VM> cls) {
        return new ViewModelProvider(viewModelStore).get(cls);
    }

    public <VM extends ViewModel> VM getActivityViewModel(Class<VM> cls) {
        // Precondition: the host activity is a MeActivity, and any other host fails the cast.
        return ((MeActivity) getActivity()).getViewModel(cls);
    }

    public <T> void observer(Class<? extends MeHttpViewModel<T>> cls, MeVmObserver<T> observer) {
        // Bound to the fragment's own lifecycle, so the observer lasts until this fragment's
        // onDestroy.
        getViewModel(cls).getLiveData().observe(this, observer);
    }

    public <T> void observerActivity(Class<? extends MeHttpViewModel<T>> cls, MeVmObserver<T> observer) {
        // Observes the activity-scoped ViewModel, so fragments in one activity share the same
        // LiveData.
        getActivityViewModel(cls).getLiveData().observe(this, observer);
    }

    public <T> T getModel(Class<? extends MeHttpViewModel<T>> cls) {
        // Uses the fragment-scoped ViewModel, so the model is gone after this fragment's
        // onDestroy.
        return getViewModel(cls).getModel();
    }

    public <T> void setModel(Class<? extends MeHttpViewModel<T>> cls, T model) {
        getViewModel(cls).setModel(model);
    }

    /**
     * Activity 范围列表中选中的一项，没有时为 null
     */
    public <T> T getItemModel(Class<? extends MeListViewModel<T>> cls) {
        return getActivityViewModel(cls).getItemModel();
    }

    /**
     * Activity 范围分页列表中选中的一项，没有时为 null
     */
    public <T> T getPageItemModel(Class<? extends MePageViewModel<T, ?>> cls) {
        return getActivityViewModel(cls).getItemModel();
    }

    /**
     * 返回键：先交给显示中的子 Manager，再交给显示中的 Manager；返回 false 时由 Activity 自己处理
     */
    public static boolean dispatchBack(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        // A null list means no fragments, so the key is left to the activity.
        if (fragments == null) {
            return false;
        }
        // Iterates a copy because a handler may add or remove fragments during the loop. The first
        // visible MeFragment with a Manager decides the result, after its own child fragments had
        // the first chance. Visible MeFragments without a Manager are passed over.
        for (Fragment fragment : new ArrayList<>(fragments)) {
            if (fragment instanceof MeFragment && fragment.isAdded() && !fragment.isHidden()) {
                MeFragment page = (MeFragment) fragment;
                if (dispatchBack(page.getChildFragmentManager())) {
                    return true;
                }
                if (page.manager != null) {
                    // page.manager is the Manager that showed page, so that Manager's history
                    // decides.
                    return page.manager.onBackPressed();
                }
            }
        }
        return false;
    }

    public interface OnShowListener {
        /**
         * lastPosition is -1 when nothing was shown before, and result is the bundle given to the
         * show, possibly null.
         */
        void onShow(MeFragment page, int lastPosition, int position, Bundle result);
    }

    /**
     * 在一个容器里切换一组 Fragment（隐藏/显示），位置为加入的顺序，并记住显示的历史
     */
    public static class Manager {
        private final FragmentManager fm;
        private final int containerId;
        private final boolean child;
        /**
         * An entry's position is its index here, and entries are only appended.
         */
        private final List<Entry> entries = new ArrayList<>();
        /**
         * Entries shown before the current one, most recent last. The show logic keeps it free of
         * duplicates and never lets it hold the current entry.
         */
        private final LinkedList<Entry> history = new LinkedList<>();
        private Entry current;
        private boolean transaction;
        private boolean backCancel;
        private OnShowListener onShowListener;
        private OnBackListener backListener;

        public Manager(FragmentManager fm, int containerId) {
            this(fm, containerId, false);
        }

        /**
         * child：嵌在 Fragment 里的 Manager，历史为空时返回交给外层
         */
        public Manager(FragmentManager fm, int containerId, boolean child) {
            this.fm = fm;
            this.containerId = containerId;
            this.child = child;
        }

        public void addFragment(Class<? extends MeFragment> cls) {
            // The fragment is created on first show through the class's no-argument constructor.
            entries.add(new Entry(cls, null, null));
        }

        public void addFragment(MeFragment fragment, Bundle arguments) {
            // The given instance is used unless a fragment restored under this entry's tag is
            // found first. The arguments are what performShow gets when a show passes no bundle.
            entries.add(new Entry(fragment.getClass(), fragment, arguments));
        }

        /**
         * 切换时带淡入淡出动画
         */
        public void setTransaction(boolean transaction) {
            this.transaction = transaction;
        }

        /**
         * true：返回键不退回上一个 Fragment，只交给 BackListener
         */
        public void setBackCancel(boolean backCancel) {
            this.backCancel = backCancel;
        }

        public void setOnShowListener(OnShowListener onShowListener) {
            this.onShowListener = onShowListener;
        }

        public void setBackListener(OnBackListener backListener) {
            this.backListener = backListener;
        }

        public void showFirstFragment() {
            showFragment(0, null);
        }

        public void showFragment(int position, Bundle bundle) {
            showFragment(position, bundle, false);
        }

        public void showFragment(int position, Bundle bundle, boolean b) {
            // Out-of-range positions are ignored.
            if (position >= 0 && position < entries.size()) {
                show(entries.get(position), bundle, b, false);
            }
        }

        void showFragment(Class<? extends MeFragment> cls, Bundle bundle) {
            for (Entry entry : entries) {
                // Matches the exact class and the first such entry wins; otherwise a new entry is
                // appended and takes the last position.
                if (entry.cls == cls) {
                    show(entry, bundle, false, false);
                    return;
                }
            }
            Entry entry = new Entry(cls, null, null);
            entries.add(entry);
            show(entry, bundle, false, false);
        }

        boolean showPreFragment(Bundle bundle) {
            if (history.isEmpty()) {
                return false;
            }
            // back=true keeps the page being left out of history, and b=true is what reaches
            // onShowAgain.
            show(history.removeLast(), bundle, true, true);
            return true;
        }

        boolean onBackPressed() {
            // With backCancel set history is skipped. False from both lets the key go to an outer
            // handler or the activity.
            if (!backCancel && showPreFragment(null)) {
                return true;
            }
            return backListener != null && backListener.onBackPressed();
        }

        private void show(Entry target, Bundle bundle, boolean b, boolean back) {
            // get also attaches this Manager to the fragment.
            MeFragment fragment = target.get();
            if (bundle != null) {
                // A bundle replaces the contents of existing arguments in place, and setArguments
                // is only called on a fragment not yet added. An added fragment without arguments
                // keeps none, though the bundle still reaches onShow.
                Bundle arguments = fragment.getArguments();
                if (arguments != null) {
                    arguments.clear();
                    arguments.putAll(bundle);
                } else if (!fragment.isAdded()) {
                    fragment.setArguments(bundle);
                }
            }
            // Computed before current changes, so the listener gets the old position.
            int last = current == null ? -1 : entries.indexOf(current);
            if (target != current) {
                if (!back) {
                    // 显示历史里已有的 Fragment 等于退回到它
                    int index = history.indexOf(target);
                    // Example: with history [A, B] and C current, showing A truncates from A's
                    // index 0, leaving history empty and A current. Showing D instead pushes C,
                    // giving [A, B, C].
                    if (index >= 0) {
                        while (history.size() > index) {
                            history.removeLast();
                        }
                    } else if (current != null) {
                        history.add(current);
                    }
                }
                FragmentTransaction ft = fm.beginTransaction();
                if (transaction) {
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                }
                for (Entry entry : entries) {
                    // Entries not yet claimed by get are looked up by tag, so fragments restored
                    // after recreation are hidden too.
                    Fragment other = entry.added ? entry.fragment : fm.findFragmentByTag(entry.tag);
                    if (entry != target && other != null) {
                        ft.hide(other);
                    }
                }
                if (target.added) {
                    ft.show(fragment);
                } else {
                    // The first show adds the fragment under the entry's tag so a recreated
                    // Manager can find it again.
                    ft.add(containerId, fragment, target.tag);
                    target.added = true;
                }
                // Commits even after the state was saved, at the cost that this change may be lost
                // if the activity is then recreated. The transaction runs later, which is why
                // performShow may have to wait for the view.
                ft.commitAllowingStateLoss();
                current = target;
            }
            // Runs even when the target was already current, so re-showing the same page delivers
            // onShow again. Without a bundle the entry's stored arguments are passed, such as
            // those given to addFragment(fragment, arguments).
            fragment.performShow(bundle != null ? bundle : target.arguments, b);
            if (onShowListener != null) {
                // Receives the bundle as given, not the stored arguments.
                onShowListener.onShow(fragment, last, entries.indexOf(target), bundle);
            }
        }

        private class Entry {
            final Class<? extends MeFragment> cls;
            final String tag;
            MeFragment fragment;
            Bundle arguments;
            boolean added;

            Entry(Class<? extends MeFragment> cls, MeFragment fragment, Bundle arguments) {
                this.cls = cls;
                this.fragment = fragment;
                this.arguments = arguments;
                // Built before the entry is added, so entries.size() is its index; for example the
                // third entry in container 5 gets "me_fragment:5:2". Entries added in the same
                // order after recreation produce the same tags.
                this.tag = "me_fragment:" + containerId + ":" + entries.size();
            }

            /**
             * 取实例：先找系统恢复的同标签 Fragment，否则用给定的或新建的
             */
            MeFragment get() {
                // Runs until the entry is added; after that the cached instance is returned.
                if (!added) {
                    Fragment restored = fm.findFragmentByTag(tag);
                    if (restored instanceof MeFragment) {
                        fragment = (MeFragment) restored;
                        added = true;
                    } else {
                        if (fragment == null) {
                            try {
                                // Needs an accessible no-argument constructor, and a failure is
                                // rethrown unchecked.
                                fragment = cls.newInstance();
                            } catch (java.lang.InstantiationException | IllegalAccessException e) {
                                throw new RuntimeException("Cannot create " + cls, e);
                            }
                        }
                        // Arguments from addFragment are set only if the instance has none of its
                        // own.
                        if (arguments != null && fragment.getArguments() == null) {
                            fragment.setArguments(arguments);
                        }
                    }
                }
                // Set on every call, so the fragment refers to the Manager that showed it last.
                fragment.manager = Manager.this;
                return fragment;
            }
        }
    }
}
