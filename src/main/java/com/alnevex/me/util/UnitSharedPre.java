/*
 * Stores string values in one private SharedPreferences file named me_unit_share. Non-string
 * objects are turned into JSON with GsonUtil first, and every read returns the raw string. When no
 * Context is given, the Application from MeActivityManager is used.
 */
package com.alnevex.me.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alnevex.me.common.MeActivityManager;

/**
 * 一个文件里的键值：字符串原样保存，其他对象存为 JSON；读出都是字符串（没有时为 null）
 */
public class UnitSharedPre {
    private static final String FILE_NAME = "me_unit_share";
    private static final UnitSharedPre instance = new UnitSharedPre();

    public static UnitSharedPre getInstance() {
        return instance;
    }

    public String getShare(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public void setShare(Context context, String key, Object value) {
        // null is stored as a null string rather than being turned into JSON; a String is kept
        // verbatim, and anything else becomes JSON, e.g. 5 is stored as "5".
        String text = value == null || value instanceof String ? (String) value : GsonUtil.GsonString(value);
        // apply writes to disk in the background; the value is readable from the same preferences
        // at once.
        prefs(context).edit().putString(key, text).apply();
    }

    /**
     * 不需要 Context 的 setShare，用应用的 Context
     */
    public void setLocal(String key, String value) {
        setShare(null, key, value);
    }

    private SharedPreferences prefs(Context context) {
        Context app = context != null ? context : MeActivityManager.getInstance().getApplication();
        return app.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
