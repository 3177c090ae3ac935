/* Stand-in for Apache Cordova's CordovaInterfaceImpl: the host activity; the messages that no plugin takes end here. */
package org.apache.cordova;

import android.app.Activity;

public class CordovaInterfaceImpl implements CordovaInterface {
    public CordovaInterfaceImpl(Activity activity) {
    }

    /**
     * Every message gives null, "exit" too, which in Cordova finishes the activity.
     */
    @Override
    public Object onMessage(String id, Object data) {
        return null;
    }
}
