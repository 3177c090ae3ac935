/*
 * Full-screen guide screen with no action bar. It holds a ViewPager whose adapter builds a
 * GuideFragment for each of its three page positions, 0 to 2.
 */
package com.drameria.droidlibapp.a;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.drameria.droid.library.a.BaseActivity;
import com.drameria.droidlibapp.R;
import com.drameria.droidlibapp.f.guide.GuideFragment;

/**
 * 引导页：左右滑动的三页GuideFragment
 */
public class GuideActivity extends BaseActivity {

    /**
     * Builds the intent that callers use to open this screen; the intent carries no extras.
     */
    public static Intent getIntent(Context mContext) {
        return new Intent(mContext, GuideActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        setActionbarVisible(false);

        ViewPager pager = findViewById(R.id.guide_pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only when the fragment manager does not already
                // hold the page's fragment.
                return GuideFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                // Fixed page count. GuideFragment.newInstance only receives positions below this
                // value, so a new guide page needs this count raised as well.
                return 3;
            }
        });
    }
}
