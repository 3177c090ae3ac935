/* Stand-in for Apache Cordova's CordovaPreferences: the <preference> values of res/xml/config.xml, keyed case-insensitively. */
package org.apache.cordova;

import java.util.HashMap;
import java.util.Locale;

public class CordovaPreferences {
    private final HashMap<String, String> prefs = new HashMap<String, String>();

    public void set(String name, String value) {
        prefs.put(name.toLowerCase(Locale.ENGLISH), value);
    }
}
