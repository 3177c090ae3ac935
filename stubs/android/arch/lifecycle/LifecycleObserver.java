/* Stand-in for android.arch.lifecycle (Architecture Components 1.x), which no registry serves: marks a lifecycle observer. */
package android.arch.lifecycle;

public interface LifecycleObserver {
}
