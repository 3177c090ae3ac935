/*
 * Shows the privacy-policy page in a WebView under a title bar with a back action. onCreate
 * inflates the bound layout, makes the status bar transparent, sets up the title and then loads
 * the page, and onDestroy releases the WebView.
 */
package com.quariza.master;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.alnevex.me.activity.MeActivity;
import com.alnevex.me.layout.TitleLayout;
import com.quariza.master.databinding.ActivityCelieBinding;

public class CelieActivity extends MeActivity
{
    private ActivityCelieBinding dataBinding;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_celie);

        setStatusTransparent();

        new TitleLayout(dataBinding.layoutTitle)
                .title("隐私策略")
                .back(this).fits();

        initView();
    }

    private void initView()
    {
        // JavaScript is switched on before loadUrl so the page's scripts run on its first load.
        dataBinding.urlWebView.getSettings().setJavaScriptEnabled(true);
        dataBinding.urlWebView.loadUrl("https://content.example/cms/content/preview?contentId=11061");
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Releases the WebView's native resources once the activity is going away; the binding is
        // not used after this.
        dataBinding.urlWebView.destroy();
    }
}
