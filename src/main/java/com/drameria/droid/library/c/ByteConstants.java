/*
 * Binary byte sizes, where MB is 1024 × 1024; the private constructor prevents instances.
 */
package com.drameria.droid.library.c;

/**
 * Constants related to bytes.
 *
 */
public class ByteConstants {
    public static final int KB = 1024;
    public static final int MB = 1048576;

    private ByteConstants() {
    }
}
