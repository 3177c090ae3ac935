/*
 * Callbacks an adapter uses to apply drag-reorder moves and swipe dismissals by position.
 */
package com.drameria.droid.library.v.recycler;

public interface ItemTouchHelperAdapter {

    public abstract void onItemMove(int fromPosition, int toPosition);

    public abstract void onItemDismiss(int position);

}
