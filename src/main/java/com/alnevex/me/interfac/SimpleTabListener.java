/*
 * Tab listener whose three callbacks do nothing, so a subclass overrides only the events it needs.
 */
package com.alnevex.me.interfac;

import android.support.design.widget.TabLayout;

public class SimpleTabListener implements TabLayout.OnTabSelectedListener {
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
