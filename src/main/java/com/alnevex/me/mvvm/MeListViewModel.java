/*
 * List-typed ViewModel that remembers a selected index into the cached list.
 */
package com.alnevex.me.mvvm;

import java.util.List;

/**
 * 数据为列表的 ViewModel，记住选中项的位置
 */
public class MeListViewModel<T> extends MeHttpViewModel<List<T>> {

    private int itemPosition = -1;

    public void setItemPosition(int position) {
        this.itemPosition = position;
    }

    /**
     * 选中项，没有数据或没有选中时为 null
     */
    public T getItemModel() {
        List<T> list = getModel();
        // Checks bounds against the cached list, which a later success can shrink.
        if (list == null || itemPosition < 0 || itemPosition >= list.size()) {
            return null;
        }
        return list.get(itemPosition);
    }
}
