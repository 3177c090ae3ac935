/* Stand-in for Apache Cordova's CordovaPreferences: the web container's settings; the app sets none. */
package org.apache.cordova;

public class CordovaPreferences {
}
