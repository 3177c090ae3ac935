/*
 * Lets a list view expose both a public and an internal empty-view setter.
 */
package com.drameria.droid.library.v.pulltorefresh;

import android.view.View;

public interface EmptyViewMethodAccessor {

    public void setEmptyView(View emptyView);

    public void setEmptyViewInternal(View emptyView);
}
