/* Stand-in for Apache Cordova's CordovaInterfaceImpl: the host activity; the "exit" message finishes it. */
package org.apache.cordova;

import android.app.Activity;

public class CordovaInterfaceImpl implements CordovaInterface {
    protected Activity activity;

    public CordovaInterfaceImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Object onMessage(String id, Object data) {
        if ("exit".equals(id)) {
            activity.finish();
        }
        return null;
    }
}
