package com.drameria.droid.library.ad;

import java.util.List;

/**
 * Adapter contract for growing, replacing and clearing list data without rebuilding the adapter.
 */
public interface ListUpdateable<T> {

    /**
     * Adds items after the existing ones, keeping their order.
     */
    public void appendList(List<T> list);

    public void appendList(T[] array);

    /**
     * Adds one item at the end of the list.
     */
    public void append(T item);

    /**
     * add data to the start of the list
     *
     * @param list
     */
    public void prependList(List<T> list);

    /**
     * add data to the start of the list
     *
     * @param array
     */
    public void prependList(T[] array);

    /**
     * add data to the start of the list
     *
     * @param item
     */
    public void prepend(T item);

    /**
     * refresh the list with data
     *
     * @param list
     */
    public void replaceList(List<T> list);

    /**
     * refresh the list with data
     *
     * @param array
     */
    public void replaceList(T[] array);

    /**
     * fill the list with no data
     *
     * @param placeholder
     */
    public void addEmptyData(T placeholder);

    /** clear the empty data from the list */
    public void removeEmptyData();

    /** remove an item of the list at the specified position */
    public void removeItem(int position);

    /** clear all the data in the list adapter */
    public void clearList();
}
