/* Stand-in for android.arch.lifecycle (Architecture Components 1.x), which no registry serves: keeps a scope's view models until the scope ends. */
package android.arch.lifecycle;

import java.util.HashMap;

public class ViewModelStore {
    private final HashMap<String, ViewModel> mMap = new HashMap<>();

    final void put(String key, ViewModel viewModel) {
        mMap.put(key, viewModel);
    }

    final ViewModel get(String key) {
        return mMap.get(key);
    }

    public final void clear() {
        // The real clear also calls each model's onCleared.
        mMap.clear();
    }
}
