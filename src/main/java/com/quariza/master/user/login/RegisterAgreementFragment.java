/*
 * Shows a user agreement page in a WebView with JavaScript enabled, plus two buttons: one goes
 * back to login and the other accepts the agreement and opens the registration form. The binding
 * is created in onCreateView, and the WebView it holds is torn down in onDestroy.
 */
package com.quariza.master.user.login;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.me.fragment.MeFragment;
import com.quariza.master.R;
import com.quariza.master.databinding.ActivitySpaylibBinding;

public class RegisterAgreementFragment extends MeFragment implements View.OnClickListener {


    private ActivitySpaylibBinding dataBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.activity_spaylib, container, false);
        initData();
        return dataBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the WebView after the fragment is finished with it; the binding was set when
        // the view was created.
        dataBinding.urlWebView.destroy();
    }

    private void initData() {
        dataBinding.urlWebView.getSettings().setJavaScriptEnabled(true);
        dataBinding.urlWebView.loadUrl("https://cms.example/cms/content/preview?contentId=11061");
        dataBinding.onSaveBtn.setOnClickListener(this);
        dataBinding.saveBtn.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        // Only the two buttons registered in initData route here, so every other id falls through
        // with no action.
        switch (view.getId()) {
            case R.id.on_save_btn:
                // 返回
                showFragment(LoginFragment.class, null);
                // Login is shown first; this page is then no longer shown, so showPreFragment
                // leaves login on top.
                showPreFragment(null);
                break;
            case R.id.save_btn:
                // 同意协议
                showFragment(RegisterFragment.class, null);
                break;
        }
    }
}
