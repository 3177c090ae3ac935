/*
 * Shows the about-us screen. onCreate binds the layout, makes the status bar transparent, and sets
 * up the title bar with its text and a back action that returns from this activity.
 */
package com.quariza.master.user.setting;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.alnevex.me.activity.MeActivity;
import com.alnevex.me.layout.TitleLayout;
import com.quariza.master.R;
import com.quariza.master.databinding.ActivityAboutUsBinding;

public class AboutUsActivity extends MeActivity {
    private ActivityAboutUsBinding dataBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_about_us);
        setStatusTransparent();
        new TitleLayout(dataBinding.layoutTitle).title("关于我们").back(this).fits();
    }

}
