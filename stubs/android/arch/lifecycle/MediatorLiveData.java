/* Stand-in for android.arch.lifecycle (Architecture Components 1.x), which no registry serves: a MutableLiveData that may merge other sources; the code only creates it. */
package android.arch.lifecycle;

public class MediatorLiveData<T> extends MutableLiveData<T> {
}
