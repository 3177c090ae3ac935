/* Stand-in for Apache Cordova's CordovaWebViewEngine: the web view behind a CordovaWebView. */
package org.apache.cordova;

import android.view.View;

public interface CordovaWebViewEngine {
    void init(CordovaWebView parentWebView, CordovaInterface cordova, CordovaPreferences preferences);

    View getView();

    void loadUrl(String url, boolean clearNavigationStack);

    boolean canGoBack();

    boolean goBack();
}
