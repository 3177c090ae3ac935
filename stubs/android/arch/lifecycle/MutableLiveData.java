/* Stand-in for android.arch.lifecycle (Architecture Components 1.x), which no registry serves: LiveData whose value anyone may set. */
package android.arch.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {
    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
