/* Stand-in for Apache Cordova's CordovaWebView: the members WebActivity calls. */
package org.apache.cordova;

import java.util.List;

public interface CordovaWebView {
    void init(CordovaInterface cordova, List<PluginEntry> pluginEntries, CordovaPreferences preferences);

    void loadUrl(String url);

    boolean canGoBack();

    boolean backHistory();
}
