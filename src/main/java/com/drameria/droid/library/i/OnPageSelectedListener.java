/*
 * Callback receiving the ActionBarActivity and the index of the page that became selected.
 */
package com.drameria.droid.library.i;

import com.drameria.droid.library.a.base.ActionBarActivity;

public interface OnPageSelectedListener {
    void onPageSelected(ActionBarActivity activity, int position);
}
