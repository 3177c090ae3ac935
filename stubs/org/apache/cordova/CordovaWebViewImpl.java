/* Stand-in for Apache Cordova's CordovaWebViewImpl: initialised once, then drives its engine. */
package org.apache.cordova;

import java.util.List;

public class CordovaWebViewImpl implements CordovaWebView {
    private final CordovaWebViewEngine engine;
    private CordovaInterface cordova;

    public CordovaWebViewImpl(CordovaWebViewEngine engine) {
        this.engine = engine;
    }

    @Override
    public void init(CordovaInterface cordova, List<PluginEntry> pluginEntries, CordovaPreferences preferences) {
        if (this.cordova != null) {
            throw new IllegalStateException();
        }
        this.cordova = cordova;
        engine.init(this, cordova, preferences);
    }

    @Override
    public void loadUrl(String url) {
        engine.loadUrl(url, false);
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
