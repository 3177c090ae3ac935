/* Stand-in for android.arch.lifecycle (Architecture Components 1.x), which no registry serves: an observer told of every lifecycle event. */
package android.arch.lifecycle;

public interface GenericLifecycleObserver extends LifecycleObserver {
    void onStateChanged(LifecycleOwner source, Lifecycle.Event event);
}
