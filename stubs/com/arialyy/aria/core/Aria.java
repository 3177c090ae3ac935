/* Stand-in for the Aria download library (com.arialyy.aria), which no registry serves: hands out the receiver an object registers with. */
package com.arialyy.aria.core;

import com.arialyy.aria.core.download.DownloadReceiver;

public class Aria {
    public static DownloadReceiver download(Object obj) {
        return new DownloadReceiver();
    }
}
