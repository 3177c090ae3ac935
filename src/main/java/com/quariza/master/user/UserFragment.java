/*
 * Builds the user-center screen: it inflates a data-bound layout, shows the login held by
 * UserGlobal, and sends each button to another activity. setUI runs once when the view is created
 * and again on every change of the login LiveData; for employee accounts it switches the title and
 * hides the shop, wallet, deposit and refund buttons. Two clicks go through view models: the study
 * button fetches a LearnTakeOrder that opens as an HTML page, and the download row sends a
 * CheckUpgrade. A non-null upgrade reply shows a dialog that downloads the APK through XUpdate
 * with a progress dialog and then starts the installer. Most navigation buttons first pass
 * UserGlobal.checkLogin.
 */
package com.quariza.master.user;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.arialyy.aria.core.Aria;
import com.alnevex.me.activity.MeHtmlActivity;
import com.alnevex.me.fragment.MeFragment;
import com.alnevex.me.layout.TitleLayout;
import com.alnevex.me.mvvm.MeVmObserver;
import com.alnevex.me.util.UtilView;
import com.quariza.master.CelieActivity;
import com.quariza.master.R;
import com.quariza.master.databinding.FragmentUserBinding;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.home.CheckUpgradeViewModel;
import com.quariza.master.interfac.MasterVmObserver;
import com.quariza.master.model.home.CheckUpgrade;
import com.quariza.master.model.user.LearnTakeOrder;
import com.quariza.master.model.user.Login;
import com.quariza.master.user.comment.CommentActivity;
import com.quariza.master.user.deposit.DepositActivity;
import com.quariza.master.user.info.PersonInfoActivity;
import com.quariza.master.user.login.LoginActivity;
import com.quariza.master.user.refund.RefundActivity;
import com.quariza.master.user.setting.SettingActivity;
import com.quariza.master.user.terms.TermsOrderActivity;
import com.quariza.master.user.wallet.WalletActivity;
import com.xq.fasterdialog.dialog.NormalDialog;
import com.xq.fasterdialog.dialog.ProgressDialog;
import com.xq.fasterdialog.dialog.base.BaseDialog;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate._XUpdate;
import com.xuexiang.xupdate.service.OnFileDownloadListener;
import com.xuexiang.xutil.file.FileUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import java.io.File;

public class UserFragment extends MeFragment {


    /**
     * Set in onCreateView; every listener and observer below reads it, so they rely on the view
     * having been created first.
     */
    private FragmentUserBinding dataBinding;
    /**
     * Kept as a field so setUI can retitle the screen after the login changes.
     */
    private TitleLayout titleLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root itself.
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_user, container, false);
        titleLayout = new TitleLayout(dataBinding.layoutTitle).title("省级个体师傅").fits();
        Aria.download(this).register();  // 注册Aria观察者

        initObserver();
        initListener();

        // Paints the current login at once; the LiveData observer registered in initObserver
        // repaints on later changes.
        setUI(UserGlobal.getInstance().getLogin());
        return dataBinding.getRoot();
    }

    private void initObserver() {
        // Observed with the fragment as lifecycle owner, so updates follow the fragment's
        // lifecycle.
        UserGlobal.getInstance().getLoginLiveData().observe(this, loginObserver);
        // Pairs each view model's results with its observer here; the click handlers only fire the
        // requests.
        observer(LearnTakeOrderViewModel.class, requestLearnTakeOrderObserver);
        observer(CheckUpgradeViewModel.class, requestCheckUpgradeObserver);
    }

    private void initListener() {
        dataBinding.tvName.setOnClickListener(_clickToLogin);
        dataBinding.btnStudy.setOnClickListener(_clickToStudy);
        dataBinding.btnShop.setOnClickListener(_clickToShop);
        dataBinding.btnPersonInfo.setOnClickListener(_clickToPersonInfo);
        dataBinding.btnWallet.setOnClickListener(_clickToWallet);
        dataBinding.btnDeposit.setOnClickListener(_clickToDeposit);
        dataBinding.btnRefund.setOnClickListener(_clickToRefund);
        dataBinding.btnComment.setOnClickListener(_clickToComment);
        dataBinding.btnSetting.setOnClickListener(_clickToSetting);
        dataBinding.llDownload.setOnClickListener(_clickllDownload);
        // Opens CelieActivity directly, without the login check that most other rows use.
        dataBinding.llYinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CelieActivity.class);
                startActivity(intent);

            }
        });
    }

    /**
     * Forwards every login change to setUI, which decides between the logged-in and logged-out
     * layout.
     */
    private Observer<Login> loginObserver = new Observer<Login>() {
        @Override
        public void onChanged(Login login) {
            setUI(login);
        }
    };

    /**
     * A null login leaves the views untouched, so the layout defaults stay if nothing is stored
     * yet. A non-null login with isLogin false takes the else branch, which restores the defaults.
     */
    private void setUI(Login login) {
        if (login == null) {
            return;
        }
        if (UserGlobal.getInstance().isLogin()) {
            boolean isEmployees = UserGlobal.getInstance().isEmployees();
            // Example: an employee account gets the enterprise title and the four buttons below
            // turn GONE; any other logged-in account keeps the default title with all buttons
            // VISIBLE.
            titleLayout.title(isEmployees ? "省级企业服务商(可服务)" : "省级个体师傅");
            dataBinding.btnShop.setVisibility(isEmployees ? View.GONE : View.VISIBLE);
            dataBinding.btnWallet.setVisibility(isEmployees ? View.GONE : View.VISIBLE);
            dataBinding.btnDeposit.setVisibility(isEmployees ? View.GONE : View.VISIBLE);
            dataBinding.btnRefund.setVisibility(isEmployees ? View.GONE : View.VISIBLE);
            // Avatar, name and phone come from the Login passed in, not from a fresh read of
            // UserGlobal.
            UtilView.setImageUrl(dataBinding.ivIcon, login.avatarUrl);
            UtilView.setTvText(dataBinding.tvName, login.realName);
            UtilView.setTvText(dataBinding.tvPhone, login.phone);
        } else {
            // Logged-out state undoes every change the logged-in branch can make: title, the four
            // button visibilities, icon, name and phone.
            titleLayout.title("省级个体师傅");
            dataBinding.btnShop.setVisibility(View.VISIBLE);
            dataBinding.btnWallet.setVisibility(View.VISIBLE);
            dataBinding.btnDeposit.setVisibility(View.VISIBLE);
            dataBinding.btnRefund.setVisibility(View.VISIBLE);
            dataBinding.ivIcon.setImageResource(R.mipmap.ic_launcher);
            dataBinding.tvName.setText("未登录");
            dataBinding.tvPhone.setText("");
        }
    }


    /**
     * On success, opens the returned title and content in MeHtmlActivity.
     */
    private MeVmObserver<LearnTakeOrder> requestLearnTakeOrderObserver = new MasterVmObserver<LearnTakeOrder>() {
        @Override
        public void onSuccess(LearnTakeOrder entity, String msg, int code, String desc, Object tag) {
            MeHtmlActivity.startActivity(getContext(), entity.title, entity.content);
        }
    };

    private View.OnClickListener _clickToStudy = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only starts the request; the reply arrives in requestLearnTakeOrderObserver.
            getViewModel(LearnTakeOrderViewModel.class)
                    .request();
        }
    };

    private View.OnClickListener _clickToLogin = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A click on the name does something only while logged out; once logged in, it has no
            // effect.
            if (!UserGlobal.getInstance().isLogin()) {
                startActivity(new Intent(getContext(), LoginActivity.class));
            }
        }
    };

    private View.OnClickListener _clickToShop = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Navigation happens only when checkLogin returns true; the same gate guards the
            // wallet, deposit, refund, comment and person-info buttons.
            if (UserGlobal.getInstance().checkLogin(getActivity())) {
                startActivity(new Intent(getContext(), ShopActivity.class));
            }
        }
    };

    private View.OnClickListener _clickToPersonInfo = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (UserGlobal.getInstance().checkLogin(getActivity())) {
                startActivity(new Intent(getContext(), PersonInfoActivity.class));
            }
        }
    };

    private View.OnClickListener _clickToWallet = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (UserGlobal.getInstance().checkLogin(getActivity())) {
                startActivity(new Intent(getContext(), WalletActivity.class));
            }
        }
    };

    private View.OnClickListener _clickToDeposit = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (UserGlobal.getInstance().checkLogin(getActivity())) {
                startActivity(new Intent(getContext(), DepositActivity.class));
            }
        }
    };

    private View.OnClickListener _clickToRefund = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (UserGlobal.getInstance().checkLogin(getActivity())) {
                startActivity(new Intent(getContext(), RefundActivity.class));
            }
        }
    };

    private View.OnClickListener _clickToComment = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (UserGlobal.getInstance().checkLogin(getActivity())) {
                startActivity(new Intent(getContext(), CommentActivity.class));
            }
        }
    };

    private View.OnClickListener _clickToTermsOrder = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (UserGlobal.getInstance().checkLogin(getActivity())) {
                startActivity(new Intent(getContext(), TermsOrderActivity.class));
            }
        }
    };
    /**
     * Builds the upgrade check from this app's version name plus the fixed osType and appType
     * values; requestCheckUpgradeObserver handles the reply.
     */
    private View.OnClickListener _clickllDownload = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            //检查版本更新
            CheckUpgrade checkUpgrade=new CheckUpgrade();
            // May be null, because getAppVersionName returns null when the package lookup throws.
            checkUpgrade.version = getAppVersionName(getActivity());
            checkUpgrade.osType=0;
            checkUpgrade.appType=1;
            getViewModel(CheckUpgradeViewModel.class).request(checkUpgrade);
        }
    };

    /**
     * Returns versionName from the PackageInfo of the app's own package, or null if the lookup
     * throws; the exception is logged under the tag VersionInfo.
     */
    public static String getAppVersionName(Context context) {
        String versionName = null;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            // Flags 0 asks for the basic PackageInfo, which already holds versionName.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }
    /**
     * A non-null entity means an upgrade is offered: a dialog shows the server message, and only
     * the button wired through setNegativeListener starts the download. A null entity just shows
     * msg as a toast.
     */
    private MeVmObserver<CheckUpgrade> requestCheckUpgradeObserver = new MasterVmObserver<CheckUpgrade>() {
        @Override
        public void onSuccess(CheckUpgrade entity, String msg, int code, String desc, Object tag) {
            // Runs the base MasterVmObserver success handling before the upgrade logic.
            super.onSuccess(entity, msg, code, desc, tag);
            if(entity != null){
                new NormalDialog(getContext())
                        .setTitle("提示")
                        .setContent(msg)
                        .setPositiveText("取消")
                        .setNegativeText("确定")
                        .setNegativeListener(new BaseDialog.OnDialogClickListener() {
                            @Override
                            public void onClick(BaseDialog dialog) {
                                // The prompt closes first, so only the progress dialog stays on
                                // screen during the download.
                                dialog.dismiss();
                                final ProgressDialog progressDialog = new ProgressDialog(getContext());
                                // Creates the cache directory before XUpdate is told to write into
                                // it.
                                FileUtils.createOrExistsDir(FileUtils.getDiskFilesDir());

                                // Downloads entity.downloadUrl into the same disk files directory;
                                // the listener below drives the progress dialog.
                                XUpdate.newBuild(getContext())
                                        .apkCacheDir(FileUtils.getDiskFilesDir()) //设置下载缓存的根目录
                                        .build()
                                        .download(entity.downloadUrl, new OnFileDownloadListener() {
                                            @Override
                                            public void onStart() {
                                                // The progress dialog appears only once the download
                                                // has actually started.
                                                progressDialog.setContent("检测到新版本,正在更新,请稍候....");
                                                progressDialog.setHorizontalMeterailLayoutStyle();
                                                progressDialog.show();
                                            }

                                            @Override
                                            public void onProgress(float progress, long total) {
                                                progressDialog.setProgress(progress);
                                                // progress is a fraction: for example, 0.456 becomes
                                                // Math.round(45.6) = 46, shown as 46%.
                                                progressDialog.setContent("检测到新版本,正在更新," +Math.round(progress * 100) + "%");
                                            }
                                            @Override
                                            public boolean onCompleted(File file) {
                                                progressDialog.setContent("apk下载完毕，正在安装");
                                                progressDialog.cancel();
                                                // Hands the downloaded file, resolved again from its
                                                // path, to XUpdate's installer after closing the
                                                // progress dialog.
                                                _XUpdate.startInstallApk(getContext(), FileUtils.getFileByPath(file.getPath()));
                                                return false;
                                            }

                                            @Override
                                            public void onError(Throwable throwable) {
                                                // On failure the progress dialog closes and a toast
                                                // reports the failed download.
                                                progressDialog.cancel();
                                                ToastUtils.toast("apk下载失败");
                                            }
                                        });
                            }

                        })
                        .show();
            }else{
                ToastUtils.toast(msg);
            }
        }
    };
    /**
     * Settings opens without a login check.
     */
    private View.OnClickListener _clickToSetting = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(getContext(), SettingActivity.class));
        }
    };


}
