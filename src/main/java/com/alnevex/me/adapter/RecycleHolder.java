/*
 * Concrete ViewHolder with no extra state, shared by the adapters in this package.
 */
package com.alnevex.me.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecycleHolder extends RecyclerView.ViewHolder {
    public RecycleHolder(View itemView) {
        super(itemView);
    }
}
