/* Stand-in for android.arch.lifecycle (Architecture Components 1.x), which no registry serves: hands out one view model per class from a store, creating it with its no-arg constructor. */
package android.arch.lifecycle;

public class ViewModelProvider {
    private static final String DEFAULT_KEY = "android.arch.lifecycle.ViewModelProvider.DefaultKey";
    private final ViewModelStore mViewModelStore;

    public ViewModelProvider(ViewModelStore store) {
        mViewModelStore = store;
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T get(Class<T> modelClass) {
        // Real one rejects local or anonymous classes here.
        String key = DEFAULT_KEY + ":" + modelClass.getName();
        ViewModel viewModel = mViewModelStore.get(key);
        if (modelClass.isInstance(viewModel)) {
            return (T) viewModel;
        }
        try {
            viewModel = modelClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
        mViewModelStore.put(key, viewModel);
        return (T) viewModel;
    }
}
