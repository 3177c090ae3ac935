/*
 * Callback receiving the clicked view and its bound item from an action.
 */
package com.drameria.droid.library.v.recycler;

import android.view.View;

public interface OnActionClickListener {

    public void onActionClicked(View view, Item item);
}
