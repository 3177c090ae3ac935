/*
 * Settings screen with three actions: calling customer service, opening the about-us screen and
 * clearing the app cache. onCreate binds the layout, sets up the title bar, attaches the click
 * listeners, then shows the current cache size. The call and clear actions both ask for
 * confirmation first and act only when the dialog reports position 0.
 */
package com.quariza.master.user.setting;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.alnevex.me.activity.MeActivity;
import com.alnevex.me.interfac.OnClickPosition;
import com.alnevex.me.layout.TitleLayout;
import com.alnevex.me.util.UtilDialog;
import com.alnevex.me.util.UtilFile;
import com.alnevex.me.util.UtilIntent;
import com.alnevex.me.util.UtilView;
import com.quariza.master.R;
import com.quariza.master.databinding.ActivitySettingBinding;

public class SettingActivity extends MeActivity {
    private ActivitySettingBinding dataBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        setStatusTransparent();
        new TitleLayout(dataBinding.layoutTitle).title("设置").back(this).fits();

        initObserver();
        initListener();
        // The cache size label is filled once here and refreshed again only after a confirmed
        // clear.
        UtilView.setTvText(dataBinding.tvCacheSize, UtilFile.getTotalCacheSize(this));
    }

    private void initListener() {
        dataBinding.btnCallService.setOnClickListener(_clickCallService);
        dataBinding.btnAboutUs.setOnClickListener(_clickAboutUs);
        dataBinding.btnCache.setOnClickListener(_clickClearCache);
    }

    private void initObserver() {
    }

    private View.OnClickListener _clickCallService = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The number in the prompt matches the one dialed below, so a change must be made in
            // both strings.
            UtilDialog.showConfirmDialog(SettingActivity.this, "是否呼叫4000000000?", new OnClickPosition() {
                @Override
                public void onClick(int position) {
                    // Only position 0 from the dialog places the call; any other position does
                    // nothing.
                    if (position == 0 ) {
                        UtilIntent.call(SettingActivity.this, "4000000000");
                    }
                }
            });
        }
    };

    private View.OnClickListener _clickAboutUs = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens AboutUsActivity on top of this screen.
            startActivity(new Intent(SettingActivity.this, AboutUsActivity.class));
        }
    };

    private View.OnClickListener _clickClearCache = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UtilDialog.showConfirmDialog(SettingActivity.this, "确定要清除缓存？", new OnClickPosition() {
                @Override
                public void onClick(int position) {
                    if (position == 0 ) {
                        UtilFile.clearAllCache(SettingActivity.this);
                        // The size is recomputed rather than set to zero, so the label shows
                        // whatever cache remains after clearing.
                        UtilView.setTvText(dataBinding.tvCacheSize, UtilFile.getTotalCacheSize(SettingActivity.this));
                    }
                }
            });
        }
    };
}
