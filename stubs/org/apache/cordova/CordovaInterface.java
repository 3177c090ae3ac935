/* Stand-in for Apache Cordova's CordovaInterface: messages from the web view to its host activity. */
package org.apache.cordova;

public interface CordovaInterface {
    Object onMessage(String id, Object data);
}
