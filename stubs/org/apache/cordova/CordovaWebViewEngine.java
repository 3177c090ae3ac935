/* Stand-in for Apache Cordova's CordovaWebViewEngine: the web view behind a CordovaWebView. */
package org.apache.cordova;

public interface CordovaWebViewEngine {
    void init(CordovaWebView parentWebView, CordovaInterface cordova, CordovaPreferences preferences);

    void loadUrl(String url);

    boolean canGoBack();

    boolean goBack();
}
