/* Stand-in for android.arch.lifecycle (Architecture Components 1.x), which no registry serves: receives LiveData values. */
package android.arch.lifecycle;

public interface Observer<T> {
    void onChanged(T t);
}
