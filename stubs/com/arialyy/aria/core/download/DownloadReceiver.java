/* Stand-in for the Aria download library (com.arialyy.aria), which no registry serves: keeps the objects registered for download events. */
package com.arialyy.aria.core.download;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class DownloadReceiver {
    private static final Set<Object> REGISTERED = Collections.newSetFromMap(new WeakHashMap<Object, Boolean>());
    private final Object obj;

    public DownloadReceiver(Object obj) {
        this.obj = obj;
    }

    public void register() {
        REGISTERED.add(obj);
    }
}
