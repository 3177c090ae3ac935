/*
 * Callbacks telling a view holder when it becomes selected and when it is cleared.
 */
package com.drameria.droid.library.v.recycler;

public interface ItemTouchHelperViewHolder {

    public abstract void onItemSelected();
    public abstract void onItemClear();
    
}
