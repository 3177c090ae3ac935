/*
 * Enumerates the six HTTP methods a request may use, visible only inside this package.
 */
package com.drameria.droid.library.h;

/**
 * http请求的方法
 */
enum Method {
    GET, POST, PUT, DELETE, HEAD, PATCH
}
