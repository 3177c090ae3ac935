/* Stand-in for android.arch.lifecycle (Architecture Components 1.x), which no registry serves: survives as long as the scope that keeps it. */
package android.arch.lifecycle;

public abstract class ViewModel {
}
