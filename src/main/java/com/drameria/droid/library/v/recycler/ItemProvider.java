/*
 * Abstract binder that fills one item's layout view with that item's data.
 */
package com.drameria.droid.library.v.recycler;

import android.view.View;

/**
 * 把条目的数据显示到其布局上
 */
public abstract class ItemProvider {

    public abstract void onBind(View view, Item item);
}
