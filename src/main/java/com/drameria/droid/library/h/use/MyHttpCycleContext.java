/*
 * Extends the HTTP task-key context with access to an Android Context.
 */
package com.drameria.droid.library.h.use;

import android.content.Context;

import com.drameria.droid.library.h.HttpCycleContext;

public interface MyHttpCycleContext extends HttpCycleContext {
    Context getContext();
}
