/*
 * Gates the main screen behind acceptance of a privacy policy shown in a WebView. On creation it
 * reads a stored preference; a non-empty value means consent was given earlier, and MainActivity
 * opens straight away. Otherwise the policy page loads and two buttons decide: accepting stores
 * the preference and opens MainActivity, declining shows a confirm dialog that can end the
 * process.
 */
package com.quariza.master;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.alnevex.me.interfac.OnClickPosition;
import com.alnevex.me.util.SharedPreferencesUtils;
import com.alnevex.me.util.UtilDialog;

public class SpaylibActivity extends AppCompatActivity implements View.OnClickListener
{
    private WebView urlWebView;
    private Button onSaveBtn, saveBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spaylib);
        initView();
        initData();
    }

    private void initView()
    {
        // getParam returns the empty-string default when nothing is stored, so only a stored value
        // such as the one save_btn writes counts as consent.
        Object consent = SharedPreferencesUtils.getParam(this, "setSpaylibPreference", "");
        if (!consent.equals("")) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        urlWebView = findViewById(R.id.url_web_view);
        onSaveBtn = findViewById(R.id.on_save_btn);
        saveBtn = findViewById(R.id.save_btn);
    }

    private void initData()
    {
        urlWebView.getSettings().setJavaScriptEnabled(true);
        urlWebView.loadUrl("https://content.example/cms/content/preview?contentId=11061");

        onSaveBtn.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        urlWebView.destroy();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.on_save_btn:
                // The dialog only warns; the outcome depends on which position the user picks.
                UtilDialog.showConfirmDialog(this, "十分抱歉，你若不同意《隐私政策》我们无法为你提供服务", new OnClickPosition()
                {
                    @Override
                    public void onClick(int position)
                    {
                        // Only position 0 exits, finishing the activity and then killing and
                        // exiting the process; any other choice leaves the user on the policy
                        // screen.
                        if (position == 0) {
                            finish();
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);
                        }
                    }
                });
                break;
            case R.id.save_btn:
                // Writes a non-empty value under the same key initView checks, so later launches
                // skip this screen.
                SharedPreferencesUtils.setParam(this, "setSpaylibPreference", "setSpaylibPreference");
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
        }
    }
}
