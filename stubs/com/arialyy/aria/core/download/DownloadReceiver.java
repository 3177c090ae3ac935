/* Stand-in for the Aria download library (com.arialyy.aria), which no registry serves: the app registers for download
   events but starts no download through Aria, so there are none to deliver. */
package com.arialyy.aria.core.download;

public class DownloadReceiver {
    public void register() {
    }
}
