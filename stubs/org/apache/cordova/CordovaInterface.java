/* Stand-in for Apache Cordova's CordovaInterface: what the web view engine asks of its host activity. */
package org.apache.cordova;

import android.app.Activity;
import android.content.Context;

public interface CordovaInterface {
    Activity getActivity();

    Context getContext();

    Object onMessage(String id, Object data);
}
