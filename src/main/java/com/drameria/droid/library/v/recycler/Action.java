/*
 * Behavior bound to a child view of a list item. render records each view with its item before
 * calling onRender, and notifyActionChanged reruns onRender for every recorded pair.
 */
package com.drameria.droid.library.v.recycler;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 绑定在条目子视图上的行为；notifyActionChanged让已绑定的视图重新绑定
 */
public abstract class Action {
    /**
     * Weak keys let views that are no longer referenced drop out. A recycled view bound to another
     * item replaces its old entry, so each view maps to its latest item.
     */
    private final Map<View, Item> rendered = new WeakHashMap<View, Item>();

    public Action(Context context) {
    }

    void render(View view, Item item) {
        rendered.put(view, item);
        onRender(view, item);
    }

    public void notifyActionChanged() {
        // Iterating over a snapshot keeps the loop from failing if the map changes during
        // onRender, for example through render.
        for (Map.Entry<View, Item> entry : new ArrayList<Map.Entry<View, Item>>(rendered.entrySet())) {
            onRender(entry.getKey(), entry.getValue());
        }
    }

    protected abstract void onRender(View view, Item item);
}
