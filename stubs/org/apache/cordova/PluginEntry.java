/* Stand-in for Apache Cordova's PluginEntry: a plugin of the web container; the app declares none. */
package org.apache.cordova;

public class PluginEntry {
}
