/*
 * Lets a caller identify its HTTP requests by a unique task key string.
 */
package com.drameria.droid.library.h;

public interface HttpCycleContext {
    /**
     * 每个Http请求任务的唯一标志
     */
    String getHttpTaskKey();
}
