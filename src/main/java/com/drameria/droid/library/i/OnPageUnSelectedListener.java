/*
 * Callback receiving the ActionBarActivity and the index of the page that stopped being selected.
 */
package com.drameria.droid.library.i;

import com.drameria.droid.library.a.base.ActionBarActivity;

public interface OnPageUnSelectedListener {
    void onPageUnSelected(ActionBarActivity activity, int position);
}
