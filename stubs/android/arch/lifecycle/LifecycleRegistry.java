/* Stand-in for android.arch.lifecycle (Architecture Components 1.x), which no registry serves: a lifecycle driven by its owner's callbacks. */
package android.arch.lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends each event only to GenericLifecycleObserver instances, unlike the library, which also
 * drives annotated observers and replays earlier events to a newly added one.
 */
public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner mOwner;
    private final List<LifecycleObserver> mObservers = new ArrayList<>();
    private State mState = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        mOwner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        mObservers.add(observer);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        mObservers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return mState;
    }

    public void handleLifecycleEvent(Event event) {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                mState = State.CREATED;
                break;
            case ON_START:
            case ON_PAUSE:
                mState = State.STARTED;
                break;
            case ON_RESUME:
                mState = State.RESUMED;
                break;
            case ON_DESTROY:
                mState = State.DESTROYED;
                break;
        }
        for (LifecycleObserver observer : new ArrayList<>(mObservers)) {
            if (observer instanceof GenericLifecycleObserver && mObservers.contains(observer)) {
                ((GenericLifecycleObserver) observer).onStateChanged(mOwner, event);
            }
        }
    }
}
