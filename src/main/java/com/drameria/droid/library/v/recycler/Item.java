/*
 * Immutable list row description put together by Builder. The Builder holds the tag and
 * clickability. withProvider opens a ProviderConfig for the provider, data, layout and per-view
 * actions, and endConfig returns to the Builder so build can follow.
 */
package com.drameria.droid.library.v.recycler;

import android.content.Context;
import android.util.SparseArray;

/**
 * 列表条目：布局、数据、显示数据的ItemProvider，以及子视图id上的Action
 */
public class Item {
    private final Object tag;
    private final boolean itemClickable;
    private final ItemProvider provider;
    private final Object data;
    private final int layout;
    private final SparseArray<Action> actions;

    /**
     * The config is read unconditionally, so withProvider must be called before build; otherwise
     * build throws NullPointerException.
     */
    private Item(Builder builder) {
        tag = builder.tag;
        itemClickable = builder.itemClickable;
        provider = builder.config.provider;
        data = builder.config.data;
        layout = builder.config.layout;
        // The actions map is the config's own instance, not a copy, so actions added to that
        // config after build show up in the built item.
        actions = builder.config.actions;
    }

    public Object getTag() {
        return tag;
    }

    public boolean isItemClickable() {
        return itemClickable;
    }

    public ItemProvider getProvider() {
        return provider;
    }

    public Object getData() {
        return data;
    }

    public int getLayout() {
        return layout;
    }

    public SparseArray<Action> getActions() {
        return actions;
    }

    public static class Builder {
        private Object tag;
        /**
         * Items are clickable unless this is turned off.
         */
        private boolean itemClickable = true;
        private ProviderConfig config;

        public Builder(Context context) {
        }

        public Builder setItemClickable(boolean itemClickable) {
            this.itemClickable = itemClickable;
            return this;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        /**
         * 进入该provider的配置，endConfig()后回到Builder
         */
        public ProviderConfig withProvider(ItemProvider provider) {
            // Calling withProvider again replaces the earlier config, along with its data, layout
            // and actions.
            config = new ProviderConfig(this, provider);
            return config;
        }

        public Item build() {
            return new Item(this);
        }
    }

    public static class ProviderConfig {
        private final Builder builder;
        private final ItemProvider provider;
        private final SparseArray<Action> actions = new SparseArray<Action>();
        private Object data;
        /**
         * Stays 0 if never set; the adapter uses it as both view type and layout id to inflate.
         */
        private int layout;

        ProviderConfig(Builder builder, ItemProvider provider) {
            this.builder = builder;
            this.provider = provider;
        }

        public ProviderConfig setData(Object data) {
            this.data = data;
            return this;
        }

        public ProviderConfig setLayout(int layout) {
            this.layout = layout;
            return this;
        }

        public ProviderConfig addAction(int viewId, Action action) {
            // One action per view id; adding another action for the same id replaces the earlier
            // one.
            actions.put(viewId, action);
            return this;
        }

        public Builder endConfig() {
            return builder;
        }
    }
}
