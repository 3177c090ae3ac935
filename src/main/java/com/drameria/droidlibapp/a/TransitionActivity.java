/*
 * Base for splash screens. On creation it starts the push plugin with the application context.
 * showTransitionFragment hides the action bar and shows a TransitionFragment, which is built on
 * the first call and reused afterwards.
 */
package com.drameria.droidlibapp.a;

import android.os.Bundle;

import com.drameria.droid.library.a.BaseTransitionActivity;
import com.drameria.droidlibapp.f.transit.TransitionFragment;
import com.drameria.droidlibapp.p.plugin.PushPlugin;

public abstract class TransitionActivity extends BaseTransitionActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        PushPlugin.onCreate(getApplicationContext());
    }

    TransitionFragment transitionFragment;

    public void showTransitionFragment() {

        if (transitionFragment == null) {
            transitionFragment = TransitionFragment.getInstance();
        }
        setActionbarVisible(false);
        doShowBeginFragment(transitionFragment);
    }

}
