/*
 * List fragment whose pull-to-refresh view is a PullToRefreshListView built in code from the host
 * activity; the inflater and saved state go unused.
 */
package com.drameria.droid.library.v.pulltorefresh;

import android.os.Bundle;
import android.view.LayoutInflater;

public class PullToRefreshListFragment extends
        PullToRefreshBaseListFragment<PullToRefreshListView> {

    @Override
    protected PullToRefreshListView onCreatePullToRefreshListView(
            LayoutInflater inflater, Bundle savedInstanceState) {
        return new PullToRefreshListView(getActivity());
    }

}
