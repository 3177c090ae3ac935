/*
 * Splash fragment that inflates its layout. Once the host activity exists, it shows the app's
 * version name with a v in front.
 */
package com.drameria.droidlibapp.f.transit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drameria.droid.library.f.BaseFragment;
import com.drameria.droidlibapp.R;

/**
 * 闪屏页：应用名和版本号
 */
public class TransitionFragment extends BaseFragment {

    public static TransitionFragment getInstance() {
        return new TransitionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_transition, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView is non-null here because onCreateView returned the inflated layout.
        TextView version = (TextView) getView().findViewById(R.id.transition_version);
        // A version name of 1.2.0, for example, shows as v1.2.0.
        version.setText("v" + appContext.getDeviceInfo().getVersionName());
    }
}
