/*
 * Package-private HTTP settings: a mutable debug switch and a 30,000 ms request timeout.
 */
package com.drameria.droid.library.h;

class Constants {
    static boolean DEBUG = false;
    /**
     * 超时时间
     */
    public static final int REQ_TIMEOUT = 30 * 1000;//30s

}
