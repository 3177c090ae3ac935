/*
 * Converts objects to JSON text and back with one shared Gson instance; UnitSharedPre uses it to
 * store values that are not strings.
 */
package com.alnevex.me.util;

import com.google.gson.Gson;

public class GsonUtil {
    private static final Gson gson = new Gson();

    public static String GsonString(Object object) {
        return gson.toJson(object);
    }

    public static <T> T GsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
