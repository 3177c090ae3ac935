/* Stand-in for the Baidu push SDK's PushManager: a plain stand-in, no push service here. */
package com.baidu.android.pushservice;

import android.content.Context;

import java.util.List;

public class PushManager {
    public static void startWork(Context context, int loginType, String key) {
    }

    public static void setTags(Context context, List<String> newTags) {
    }

    public static void delTags(Context context, List<String> oldTags) {
    }
}
