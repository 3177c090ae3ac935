/* Stand-in for android.arch.lifecycle (Architecture Components 1.x), which no registry serves: has a lifecycle. */
package android.arch.lifecycle;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
