/*
 * ViewModel whose model is one page P. It keeps its own growing item list and a selected index.
 */
package com.alnevex.me.mvvm;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页的 ViewModel：P 为一页的数据，T 为列表项。第 1 页 setData 替换，之后的页 addData 追加
 */
public class MePageViewModel<T, P> extends MeHttpViewModel<P> {

    private final List<T> data = new ArrayList<>();
    private int itemPosition = -1;

    public void setData(List<T> list) {
        data.clear();
        // A null list just leaves the list empty.
        addData(list);
    }

    public void addData(List<T> list) {
        if (list != null) {
            data.addAll(list);
        }
    }

    public void setItemPosition(int position) {
        this.itemPosition = position;
    }

    /**
     * 已加载列表中选中的一项，没有时为 null
     */
    public T getItemModel() {
        // The default index of -1 means nothing is selected.
        if (itemPosition < 0 || itemPosition >= data.size()) {
            return null;
        }
        return data.get(itemPosition);
    }
}
