/* Stand-in for the framework's com.android.internal.util.Predicate, which Fresco 0.11's memory caches use and which
   the SDK 35 framework no longer ships. */
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
