/* Stand-in for android.arch.lifecycle (Architecture Components 1.x), which no registry serves: a value that observers see while their owner is started. */
package android.arch.lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Delivers each new version of the value once to every observer whose owner is at least STARTED,
 * as the library does; unlike the library, setValue here accepts any thread, and observing an
 * already registered observer with another owner is ignored rather than an error.
 */
public abstract class LiveData<T> {
    private static final int START_VERSION = -1;
    private final List<ObserverWrapper> mObservers = new ArrayList<>();
    private T mData;
    private int mVersion = START_VERSION;

    public void observe(LifecycleOwner owner, Observer<T> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        for (ObserverWrapper existing : mObservers) {
            if (existing.mObserver == observer) {
                return;
            }
        }
        LifecycleBoundObserver wrapper = new LifecycleBoundObserver(owner, observer);
        mObservers.add(wrapper);
        owner.getLifecycle().addObserver(wrapper);
        wrapper.activeStateChanged(wrapper.shouldBeActive());
    }

    public void removeObserver(Observer<T> observer) {
        for (ObserverWrapper wrapper : new ArrayList<>(mObservers)) {
            if (wrapper.mObserver == observer) {
                wrapper.detach();
            }
        }
    }

    public T getValue() {
        return mData;
    }

    protected void setValue(T value) {
        mVersion++;
        mData = value;
        for (ObserverWrapper wrapper : new ArrayList<>(mObservers)) {
            wrapper.considerNotify();
        }
    }

    private class ObserverWrapper {
        final Observer<T> mObserver;
        boolean mActive;
        int mLastVersion = START_VERSION;

        ObserverWrapper(Observer<T> observer) {
            mObserver = observer;
        }

        void activeStateChanged(boolean active) {
            mActive = active;
            if (active) {
                considerNotify();
            }
        }

        void considerNotify() {
            if (mActive && mObservers.contains(this) && mLastVersion < mVersion) {
                mLastVersion = mVersion;
                mObserver.onChanged(mData);
            }
        }

        void detach() {
            mObservers.remove(this);
            mActive = false;
        }
    }

    private class LifecycleBoundObserver extends ObserverWrapper implements GenericLifecycleObserver {
        final LifecycleOwner mOwner;

        LifecycleBoundObserver(LifecycleOwner owner, Observer<T> observer) {
            super(observer);
            mOwner = owner;
        }

        boolean shouldBeActive() {
            return mOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (mOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                detach();
            } else {
                activeStateChanged(shouldBeActive());
            }
        }

        @Override
        void detach() {
            super.detach();
            mOwner.getLifecycle().removeObserver(this);
        }
    }
}
