/*
 * Null-safe collection check: null counts as empty.
 */
package com.alnevex.me.util;

import java.util.Collection;

public class UtilList {
    public static boolean isNotEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }
}
