/*
 * A thin layer over UnitSharedPre. Values are always read back as strings, so a stored number or
 * object comes back as its JSON text rather than its original type.
 */
package com.alnevex.me.util;

import android.content.Context;

/**
 * 键值读写，存在 UnitSharedPre 里；没有保存过时读出 defaultValue
 */
public class SharedPreferencesUtils {

    public static void setParam(Context context, String key, Object value) {
        UnitSharedPre.getInstance().setShare(context, key, value);
    }

    public static Object getParam(Context context, String key, Object defaultValue) {
        String value = UnitSharedPre.getInstance().getShare(context, key);
        // An empty string counts as saved and is returned as is; only a missing key (null) falls
        // back to defaultValue.
        return value != null ? value : defaultValue;
    }
}
