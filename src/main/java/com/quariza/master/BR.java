/*
 * Holds data-binding variable ids; only _all, value zero, is defined.
 */
package com.quariza.master;

public class BR {
    public static final int _all = 0;
}
