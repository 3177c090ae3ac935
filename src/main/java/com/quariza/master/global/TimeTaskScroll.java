/*
 * Scrolls a ListView by one pixel per Timer tick, so a 50 ms period gives 20 pixels a second.
 */
package com.quariza.master.global;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import java.util.TimerTask;

public class TimeTaskScroll extends TimerTask {

    private ListView listView;

    public TimeTaskScroll(Context context, ListView listView) {
        this.listView = listView;
    }

    /**
     * Bound to the constructing thread's Looper, so create the task on the UI thread; run only
     * posts here from the Timer thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            listView.smoothScrollBy(1, 0);
        }
    };

    @Override
    public void run() {
        Message message = handler.obtainMessage();
        handler.sendMessage(message);
    }
}
