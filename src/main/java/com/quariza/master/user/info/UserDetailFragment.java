/*
 * Shows the basic profile and leads to its edit screens, with a layout that depends on whether the
 * login is an employee account. Employees see the account, name, phone and ID number plus a logout
 * button. Other users see the avatar, password, wallet password and forgot-password entries
 * instead. The profile is loaded through UserDetailViewModel and drawn by setUI. Changing the
 * avatar chains three steps: picking and cropping an image, uploading it through
 * ImageUpLoadViewModel, then registering the returned URL through UpdateUserImageViewModel. A
 * Holder object carries the view, path and URL from one step to the next.
 */
package com.quariza.master.user.info;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.me.fragment.MeFragment;
import com.alnevex.me.interfac.OnClickPosition;
import com.alnevex.me.interfac.OnGalleryResult;
import com.alnevex.me.layout.TitleLayout;
import com.alnevex.me.mvvm.MeVmObserver;
import com.alnevex.me.util.ToastGlobal;
import com.alnevex.me.util.UtilBitmap;
import com.alnevex.me.util.UtilDialog;
import com.alnevex.me.util.UtilPhoto;
import com.alnevex.me.util.UtilView;
import com.quariza.master.R;
import com.quariza.master.databinding.FragmentUserDetailBinding;
import com.quariza.master.global.ImageUpLoadViewModel;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.interfac.MasterVmObserver;
import com.quariza.master.model.global.ImageUpLoad;
import com.quariza.master.model.user.Login;
import com.quariza.master.model.user.UserDetail;
import com.quariza.master.user.login.LoginActivity;

import java.io.File;

public class UserDetailFragment extends MeFragment {

    private FragmentUserDetailBinding dataBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_detail, container, false);

        new TitleLayout(dataBinding.layoutTitle)
                .title("基本信息资料")
                .back(UserDetailFragment.this).fits();

        initObserver();
        initListener();

        // Each of these six visibility lines reads isEmployees() separately. btnLogout and
        // btnNumberId appear only for employees; btnIcon, btnPassword, btnPasswordWallet and
        // btnForgetPassword appear only for other users.
        dataBinding.btnIcon.setVisibility(UserGlobal.getInstance().isEmployees() ? View.GONE : View.VISIBLE);
        dataBinding.btnLogout.setVisibility(UserGlobal.getInstance().isEmployees() ? View.VISIBLE : View.GONE);
        dataBinding.btnPassword.setVisibility(UserGlobal.getInstance().isEmployees() ? View.GONE : View.VISIBLE);
        dataBinding.btnPasswordWallet.setVisibility(UserGlobal.getInstance().isEmployees() ? View.GONE : View.VISIBLE);
        dataBinding.btnForgetPassword.setVisibility(UserGlobal.getInstance().isEmployees() ? View.GONE : View.VISIBLE);
        dataBinding.btnNumberId.setVisibility(UserGlobal.getInstance().isEmployees() ? View.VISIBLE : View.GONE);
        // Employees cannot open the name or phone screens, because clicks on those rows are turned
        // off. Their details are loaded by their own employee id.
        if (UserGlobal.getInstance().isEmployees()){
            dataBinding.btnPhone.setClickable(false);
            dataBinding.btnName.setClickable(false);
            getViewModel(UserDetailViewModel.class).request(UserGlobal.getInstance().getLogin().employeeId);
        }else{
            // An id of 0 makes UserDetailViewModel use the plain user-info URL instead of the
            // employee URL.
            getViewModel(UserDetailViewModel.class).request(0);
            dataBinding.btnPhone.setClickable(true);
            dataBinding.btnName.setClickable(true);
        }
        return dataBinding.getRoot();
    }

    /**
     * Does nothing when detail is null. Employees get employee name, phone and ID card number;
     * other users get avatar, real name and phone. Both get the login name.
     */
    public void setUI(UserDetail detail){
        if (null==detail){
            return;
        }
        if(UserGlobal.getInstance().isEmployees()){
            UtilView.setTvText(dataBinding.tvAccount,detail.loginName);
            UtilView.setTvText(dataBinding.tvName,detail.employeeName);
            UtilView.setTvText(dataBinding.tvPhone,detail.employeePhone);
            UtilView.setTvText(dataBinding.tvNumberName,detail.idCardNo);
        }else {
            UtilView.setImageUrl(dataBinding.ivIcon,detail.avatarUrl);
            UtilView.setTvText(dataBinding.tvAccount,detail.loginName);
            UtilView.setTvText(dataBinding.tvName,detail.realName);
            UtilView.setTvText(dataBinding.tvPhone,detail.phone);
        }
    }

    private void initObserver() {
        observer(UserDetailViewModel.class,requestUserDetailObserver);
        observer(ImageUpLoadViewModel.class, requestImageUpLoadObserver);
        observer(UpdateUserImageViewModel.class, requestUpdateUserImageObserver);
    }

    private void initListener() {
        dataBinding.btnIcon.setOnClickListener(_clickIcon);
        dataBinding.btnName.setOnClickListener(_clickName);
        dataBinding.btnPhone.setOnClickListener(_clickUpdatePhone);
        dataBinding.btnPassword.setOnClickListener(_clickUpdatePassword);
        dataBinding.btnPasswordWallet.setOnClickListener(_clickUpdateWalletPassword);
        dataBinding.btnForgetPassword.setOnClickListener(_clickForgetWalletPassword);
        dataBinding.btnLogout.setOnClickListener(_clickLogout);
    }

    private MeVmObserver<UserDetail> requestUserDetailObserver = new MasterVmObserver<UserDetail>() {
        @Override
        public void onSuccess(UserDetail userDetail, String msg, int code, String desc, Object tag) {
            setUI(userDetail);
        }
    };

    /**
     * First step after the file upload. The Holder tag from the upload request gets the server
     * image URL, and the same Holder is passed on so the next observer has the view, path and URL
     * together.
     */
    private MeVmObserver<ImageUpLoad> requestImageUpLoadObserver = new MasterVmObserver<ImageUpLoad>() {
        @Override
        public void onSuccess(ImageUpLoad imageUpLoad, String msg, int code, String desc, Object tag) {
            // The cast relies on the upload being started from _clickIcon, which always passes a
            // Holder as the tag.
            ImageUpLoadViewModel.Holder holder = (ImageUpLoadViewModel.Holder) tag;
            holder.url = imageUpLoad.image0;
            getViewModel(UpdateUserImageViewModel.class).request(imageUpLoad.image0, holder);
        }
    };

    private MeVmObserver<Object> requestUpdateUserImageObserver = new MasterVmObserver<Object>() {
        @Override
        public void onSuccess(Object object, String msg, int code, String desc, Object tag) {
            ToastGlobal.get().showToast(getContext(), "修改头像成功");
            ImageUpLoadViewModel.Holder holder = (ImageUpLoadViewModel.Holder) tag;
            // The view shows the local cropped file decoded from holder.path, not the downloaded
            // image.
            holder.imageView.setImageBitmap(UtilBitmap.decodeBitmap(holder.path));
            // The stored login copy is updated with the new URL and saved again, so the cached
            // avatar matches the server.
            Login login = UserGlobal.getInstance().getLogin();
            login.avatarUrl = holder.url;
            UserGlobal.getInstance().setLogin(getContext(), login);
        }
    };

    //修改头像
    private View.OnClickListener _clickIcon = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Opens the gallery and crop flow. The callback gives the cropped file's path, and
            // only that path is used.
            UtilPhoto.getImageAndCrop(getActivity(), new OnGalleryResult() {
                @Override
                public void onGalleryResult(String path, Uri uri) {
                    // Starts the upload with a null first argument. The Holder ties the later
                    // results to ivIcon and the local file.
                    getViewModel(ImageUpLoadViewModel.class).request(null,
                            new ImageUpLoadViewModel.Holder(dataBinding.ivIcon, path),
                            new File(path));
                }
            });
        }
    };

    //是否进行实名认证
    private View.OnClickListener _clickName = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showFragment(AuthFragment.class, null);
        }
    };

    //修改手机号码
    private View.OnClickListener _clickUpdatePhone = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showFragment(UpdatePhoneFragment.class, null);
        }
    };


    //修改密码
    private View.OnClickListener _clickUpdatePassword = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showFragment(UpdatePasswordFragment.class, null);
        }
    };

    //修改钱包密码
    private View.OnClickListener _clickUpdateWalletPassword = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showFragment(UpdateWalletPasswordFragment.class, null);
        }
    };

    //忘记钱包密码
    private View.OnClickListener _clickForgetWalletPassword = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            showFragment(ForgetWalletPasswordFragment.class, null);
        }
    };

    //退出登录
    private View.OnClickListener _clickLogout = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The action runs only after the confirm dialog reports position 0. Any other position
            // leaves the user logged in.
            UtilDialog.showConfirmDialog(getContext(), "确定退出登录？ ", new OnClickPosition() {
                @Override
                public void onClick(int pos) {
                    if (pos == 0) {
                        // Clears the saved login first, then closes this screen and opens
                        // LoginActivity.
                        UserGlobal.getInstance().logout(getContext());
                        finish();
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    }
                }
            });
        }
    };
}
