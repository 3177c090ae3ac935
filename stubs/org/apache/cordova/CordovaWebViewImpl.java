/* Stand-in for Apache Cordova's CordovaWebViewImpl: drives its engine. */
package org.apache.cordova;

import java.util.List;

public class CordovaWebViewImpl implements CordovaWebView {
    private final CordovaWebViewEngine engine;

    public CordovaWebViewImpl(CordovaWebViewEngine engine) {
        this.engine = engine;
    }

    @Override
    public void init(CordovaInterface cordova, List<PluginEntry> pluginEntries, CordovaPreferences preferences) {
        // Plugin entries are dropped here, while Cordova builds its plugin manager from them.
        engine.init(this, cordova, preferences);
    }

    @Override
    public void loadUrl(String url) {
        engine.loadUrl(url);
    }

    @Override
    public boolean canGoBack() {
        return engine.canGoBack();
    }

    @Override
    public boolean backHistory() {
        return engine.goBack();
    }
}
