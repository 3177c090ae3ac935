/*
 * Collects a service provider's registration form (identity, phone, SMS code, password, city,
 * service area, time, service categories and five photos), checks it, and submits it through
 * RegisterViewModel. Each picked photo is uploaded at once through ImageUpLoadViewModel. On
 * success, the upload observer shows the photo and stores the returned URL in imageUrl at the same
 * index its ImageView has in imageViews. City, area and service-type choices are kept by their
 * view models and read back by getEditData at submit time. A successful registration hands the
 * phone and password to LoginFragment in a Bundle.
 */
package com.quariza.master.user.login;

import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alnevex.me.fragment.MeFragment;
import com.alnevex.me.interfac.OnGalleryResult;
import com.alnevex.me.layout.LoadingBtn;
import com.alnevex.me.layout.TitleLayout;
import com.alnevex.me.mvvm.MeVmObserver;
import com.alnevex.me.util.ToastGlobal;
import com.alnevex.me.util.UtilBitmap;
import com.alnevex.me.util.UtilList;
import com.alnevex.me.util.UtilPhoto;
import com.alnevex.me.util.UtilString;
import com.alnevex.me.util.UtilView;
import com.quariza.master.R;
import com.quariza.master.databinding.FragmentRegisterBinding;
import com.quariza.master.global.ImageUpLoadViewModel;
import com.quariza.master.goods.ServiceProjectViewModel;
import com.quariza.master.interfac.MasterVmObserver;
import com.quariza.master.model.address.Province;
import com.quariza.master.model.address.ServiceArea;
import com.quariza.master.model.global.ImageUpLoad;
import com.quariza.master.model.goods.ServiceProject;
import com.quariza.master.model.user.Register;
import com.quariza.master.model.user.RegisterSend;
import com.quariza.master.model.user.SmsSend;
import com.quariza.master.user.ProvinceViewModel;
import com.quariza.master.user.TimeViewModel;
import com.quariza.master.user.sms.Sms;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * - 注册界面
 */

public class RegisterFragment extends MeFragment {

    /**
     * Bundle keys for the phone and password passed to LoginFragment after a successful
     * registration.
     */
    public final static String EXTRA_user_name = "user_name";
    public final static String EXTRA_password = "password";


    private FragmentRegisterBinding dataBinding;
    /**
     * Holds one uploaded URL per slot, indexed like imageViews. A slot stays null until that
     * photo's upload succeeds, and all five are passed to RegisterSend.setImages.
     */
    private String imageUrl[] = new String[5];
    private ImageView imageViews[];  // 用于查找上传图片对应的位置

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_register, container, false);
        new TitleLayout(dataBinding.layoutTitle)
                .title("注册")
                .back(this)
                .fits();
        // The order here fixes the index into imageUrl: 0 icon, 1 card front, 2 card back, 3 card
        // in hand, 4 certificate. For example, a photo uploaded from ivCardBack is stored in
        // imageUrl[2].
        imageViews = new ImageView[]{dataBinding.ivIcon, dataBinding.ivCardFront, dataBinding.ivCardBack, dataBinding.ivCardHandle, dataBinding.ivCertificate};

        initObserver();
        initListener();

        getViewModel(ServiceProjectViewModel.class).request(); // 预先加载
        getViewModel(ProvinceViewModel.class).request(); // 预先加载
        return dataBinding.getRoot();
    }


    /**
     * 初始化观察者
     */
    private void initObserver() {
        // What setLoading returns is the observer that gets registered, with the commit button
        // wrapped as a LoadingBtn that carries the "注册中" label.
        observer(RegisterViewModel.class, requestRegisterObserver.setLoading(new LoadingBtn(dataBinding.btnCommit, "注册中", this)));
        observer(ImageUpLoadViewModel.class, requestImageUpLoadObserver);
    }

    /**
     * 初始化点击监听
     */
    private void initListener() {
        // The picker buttons open dialogs whose choices are read back in getEditData, from the
        // view models or, for the time, from the button text.
        dataBinding.btnServiceCity.setOnClickListener(_clickShowCity);
        dataBinding.btnServiceArea.setOnClickListener(_clickShowArea);
        dataBinding.btnServiceTime.setOnClickListener(_clickShowTime);
        dataBinding.btnServiceType.setOnClickListener(_clickShowService);
        dataBinding.btnCommit.setOnClickListener(_clickCommit);
        dataBinding.btnSmsCode.setOnClickListener(_clickSmsCode);

        // All five photo views share one listener, which tells them apart by comparing the clicked
        // view.
        dataBinding.ivIcon.setOnClickListener(_clickShowGetImage);
        dataBinding.ivCardFront.setOnClickListener(_clickShowGetImage);
        dataBinding.ivCardBack.setOnClickListener(_clickShowGetImage);
        dataBinding.ivCardHandle.setOnClickListener(_clickShowGetImage);
        dataBinding.ivCertificate.setOnClickListener(_clickShowGetImage);

    }

    /**
     * 选择城市
     */
    private View.OnClickListener _clickShowCity = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ProvinceViewModel viewModel = getViewModel(ProvinceViewModel.class);
            // The city picked here is read back in getEditData through
            // getViewModel(ProvinceViewModel.class).getCity().
            viewModel.showCityDialog(dataBinding.btnServiceCity, "请选择地址");
        }
    };

    /**
     * 选择区域
     */
    private View.OnClickListener _clickShowArea = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ProvinceViewModel viewModel = getViewModel(ProvinceViewModel.class);
            viewModel.showServiceArea(dataBinding.btnServiceArea);
        }
    };

    /**
     * 选择服务时间
     */
    private View.OnClickListener _clickShowTime = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TimeViewModel viewModel = getViewModel(TimeViewModel.class);
            // getEditData reads the time from this button's text and rejects it while it still
            // equals this same prompt string, so the two strings must match.
            viewModel.show(dataBinding.btnServiceTime, "请选择服务时间");
        }
    };

    /**
     * 选择服务类型
     */
    private View.OnClickListener _clickShowService = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ServiceProjectViewModel viewModel = getViewModel(ServiceProjectViewModel.class);
            // The chosen projects are later read through getSelectServiceList() in getEditData.
            viewModel.showServiceType(dataBinding.btnServiceType, null);
        }
    };

    /**
     * 注册提交
     */
    private View.OnClickListener _clickCommit = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RegisterSend send = getEditData(); // 获取填写的注册值
            // A null result means a check failed and its toast has already been shown, so no
            // request is sent.
            if (send != null) {
                getViewModel(RegisterViewModel.class).request(send);
            }
        }
    };

    /**
     * 验证码点击
     */
    private View.OnClickListener _clickSmsCode = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The phone is taken exactly as typed; it is not checked here the way getEditData
            // checks it.
            SmsSend send = new SmsSend(UtilView.getText(dataBinding.etPhone), 0, 2);
            Sms.request(send, dataBinding.btnSmsCode, getLifecycle());
        }
    };

    private View.OnClickListener _clickShowGetImage = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            UtilPhoto.Config config;
            // The icon gets a different picker config from the four document photos.
            if (v == dataBinding.ivIcon) {
                config = new UtilPhoto.Config(true);
            } else {
                config = new UtilPhoto.Config(3, 2);
            }
            UtilPhoto.getImage(getActivity(), config, new OnGalleryResult() {
                @Override
                public void onGalleryResult(String path, Uri uri) {
                    //获取到图片先上传
                    ImageUpLoadViewModel viewModel = getViewModel(ImageUpLoadViewModel.class);
                    // The clicked view and the local file path travel as the Holder tag, which the
                    // upload observer gets back to know which slot to fill.
                    viewModel.request(null, new ImageUpLoadViewModel.Holder((ImageView) v, path), new File(path));
                }
            });
        }
    };

    /**
     * 注册成功后跳转登录界面
     */
    private MasterVmObserver<Register> requestRegisterObserver = new MasterVmObserver<Register>() {
        @Override
        public void onSuccess(Register register, String msg, int code, String desc, Object tag) {
            // The credentials come from the form's current text and go to LoginFragment under the
            // EXTRA keys.
            ToastGlobal.get().showToast(getContext(), "注册成功");
            Bundle bundle = new Bundle();
            bundle.putString(EXTRA_user_name, UtilView.getText(dataBinding.etPhone));
            bundle.putString(EXTRA_password, UtilView.getText(dataBinding.etPassword));
            showFragment(LoginFragment.class, bundle);
        }
    };

    private MeVmObserver<ImageUpLoad> requestImageUpLoadObserver = new MasterVmObserver<ImageUpLoad>() {
        @Override
        public void onSuccess(ImageUpLoad imageUpLoad, String msg, int code, String desc, Object tag) {
            //获取到图片，显示出来，保存url
            ImageUpLoadViewModel.Holder holder = (ImageUpLoadViewModel.Holder) tag;
            // The preview is decoded from the local file, not fetched from the uploaded URL.
            holder.imageView.setImageBitmap(UtilBitmap.decodeBitmap(holder.path));

            // For views, indexOf matches by identity. A view not in imageViews yields -1, and its
            // URL is then not stored. Example: an upload from ivCertificate gives index 4 and
            // fills imageUrl[4].
            int index = (Arrays.asList(imageViews)).indexOf(holder.imageView);
            if (index >= 0) {
                imageUrl[index] = imageUpLoad.image0;
            }
        }
    };


    /**
     * 获取填写数据，并判断是否可以提交
     */
    private RegisterSend getEditData() {
        // Every field is read fresh at submit time, so the values are the ones on screen when the
        // commit button is pressed.
        String name = UtilView.getText(dataBinding.etName);
        String cardNo = UtilView.getText(dataBinding.etCardNo);
        String phone = UtilView.getText(dataBinding.etPhone);
        String code = UtilView.getText(dataBinding.etInvitationCode);
        String smsCode = UtilView.getText(dataBinding.etSmsCode);
        String password = UtilView.getText(dataBinding.etPassword);
        String passwordAgain = UtilView.getText(dataBinding.etPasswordAgain);
        String serviceTime = UtilView.getText(dataBinding.btnServiceTime);

        ArrayList<ServiceArea> area = getViewModel(ProvinceViewModel.class).getServiceArea();
        Province.ChildrenList city = getViewModel(ProvinceViewModel.class).getCity();
        List<ServiceProject> serviceProjects = getViewModel(ServiceProjectViewModel.class).getSelectServiceList();

        // Only the first failing check is reported, so the order of this chain decides which
        // message the user sees.
        if (UtilString.isEmpty(name)) {
            ToastGlobal.get().showToast(getContext(), "请输入姓名");
        } else if (!UtilString.isCardId(cardNo)) {
            ToastGlobal.get().showToast(getContext(), "请输入正确的身份证号");
        } else if (!UtilString.isMobileNO(phone)) {
            ToastGlobal.get().showToast(getContext(), "请输入正确的手机号");
        } else if (UtilString.isEmpty(phone)) {
            ToastGlobal.get().showToast(getContext(), "请输入手机号");
        } else if (UtilString.isEmpty(smsCode)) {
            ToastGlobal.get().showToast(getContext(), "请输入验证码");
        } else if (UtilString.isEmpty(password)) {
            ToastGlobal.get().showToast(getContext(), "请输入密码");
        } else if (!password.equals(passwordAgain)) {
            ToastGlobal.get().showToast(getContext(), "2次输入的密码不一致");
        } else if (city == null) {
            ToastGlobal.get().showToast(getContext(), "请选择所在城市");
        } else if (!UtilList.isNotEmpty(area)) {
            ToastGlobal.get().showToast(getContext(), "请选择服务区域");
        } else if (serviceTime.equals("请选择服务时间")) {
            ToastGlobal.get().showToast(getContext(), "请选择服务时间");
        } else if (!UtilList.isNotEmpty(serviceProjects)) {
            ToastGlobal.get().showToast(getContext(), "请选择服务类目/类型");
        } else {
            RegisterSend send = new RegisterSend();
            send.realName = name;
            send.idCardNo = cardNo;
            send.loginName = phone;
            send.refererCode = code;
            send.smsCode = smsCode;
            send.password = password;
            // The address sent is the city button's text; the city object above is used only for
            // the null check.
            send.providerAddress = UtilView.getText(dataBinding.btnServiceCity);
            send.goodsCategories = serviceProjects;
            send.serviceTime = serviceTime;
            send.providerServiceAreas = area;

            // The photos are not among the checks above, so any slot whose upload has not
            // succeeded is passed as null.
            send.setImages(imageUrl);
            return send;
        }
        // Reached after any failed check, once its toast has been shown.
        return null;
    }

}
