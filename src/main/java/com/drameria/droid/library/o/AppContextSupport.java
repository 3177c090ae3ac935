/*
 * Generic base that keeps a typed application reference for helpers such as FrescoSupport, plus a
 * log tag naming the runtime subclass.
 */
package com.drameria.droid.library.o;

import java.io.Serializable;

public class AppContextSupport<T extends DroidApplication> implements Serializable {
    protected String tag = getClass().getSimpleName();
    protected T appContext;

    public AppContextSupport(T appContext) {
        this.appContext = appContext;
    }

    public T getAppContext() {
        return appContext;
    }
}
