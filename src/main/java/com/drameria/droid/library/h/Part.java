/*
 * Holds one immutable key/value pair for a form parameter; both values are fixed by the
 * constructor.
 */
package com.drameria.droid.library.h;

/**
 * 表单参数
 */
public class Part {
    private final String key;
    private final String value;

    public Part(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
