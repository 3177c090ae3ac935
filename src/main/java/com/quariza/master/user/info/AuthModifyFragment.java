/*
 * Edits the real-name verification record: it prefills the form from the Auth JSON in its
 * arguments, lets the user replace any of four ID images by picking a photo that is uploaded at
 * once, then validates the text fields and sends the whole record. authModifySend is the shared
 * state: setUI seeds its four image URLs, the upload observer overwrites the URL for whichever
 * image view was tapped, and checkEdit writes the three text fields just before the send. A
 * successful send calls showFragment(1, null).
 */
package com.quariza.master.user.info;

import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alnevex.me.fragment.MeFragment;
import com.alnevex.me.interfac.OnGalleryResult;
import com.alnevex.me.layout.TitleLayout;
import com.alnevex.me.mvvm.MeVmObserver;
import com.alnevex.me.util.GsonUtil;
import com.alnevex.me.util.ToastGlobal;
import com.alnevex.me.util.UtilBitmap;
import com.alnevex.me.util.UtilPhoto;
import com.alnevex.me.util.UtilString;
import com.alnevex.me.util.UtilView;
import com.quariza.master.R;
import com.quariza.master.databinding.FragmentAuthModifyBinding;
import com.quariza.master.global.ImageUpLoadViewModel;
import com.quariza.master.interfac.MasterVmObserver;
import com.quariza.master.model.global.ImageUpLoad;
import com.quariza.master.model.user.Auth;
import com.quariza.master.model.user.AuthModify;
import com.quariza.master.model.user.AuthModifySend;

import java.io.File;

/**
 * 修改认证信息
 */

public class AuthModifyFragment extends MeFragment {

    private FragmentAuthModifyBinding dataBinding;

    /**
     * Request body built up over the screen's lifetime; each image field keeps its earlier URL
     * unless an upload for that slot succeeds, so images left untouched are sent back unchanged.
     */
    private AuthModifySend authModifySend = new AuthModifySend();


    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_auth_modify, container, false);
        new TitleLayout(dataBinding.layoutTitle).title("实名认证").back(this).fits();

        initObserver();
        initListener();

        // Requires arguments holding the "gsonAuth" key written by AuthFragment; when parsing
        // yields null the form stays blank and no image URL is seeded into authModifySend.
        Auth data = GsonUtil.GsonToBean(getArguments().getString("gsonAuth"), Auth.class);
        if (data != null) {
            setUI(data);
        }

        return dataBinding.getRoot();
    }

    private void setUI(Auth data) {
        UtilView.setTvText(dataBinding.etName, data.realName);
        UtilView.setTvText(dataBinding.etCardNo, data.idCardNo);
        UtilView.setTvText(dataBinding.etAddress, data.providerAddress);

        UtilView.setImageUrl(dataBinding.ivCardFront, data.idCardFrontImg);
        UtilView.setImageUrl(dataBinding.ivCardBack, data.idCardBackImg);
        UtilView.setImageUrl(dataBinding.ivCardHand, data.idCardHandImg);
        UtilView.setImageUrl(dataBinding.ivCertificate, data.creditImg);

        // Copying the existing URLs means a commit with no new uploads still sends the current
        // four images.
        authModifySend.idCardFrontImg = data.idCardFrontImg;
        authModifySend.idCardBackImg = data.idCardBackImg;
        authModifySend.idCardHandImg = data.idCardHandImg;
        authModifySend.creditImg = data.creditImg;
    }

    private void initObserver() {
        observer(ImageUpLoadViewModel.class, requestImageUpLoadObserver);
        observer(AuthModifyViewModel.class, requestAuthModifyObserver);
    }

    private void initListener() {
        dataBinding.ivCardFront.setOnClickListener(_clickImageUpload);
        dataBinding.ivCardBack.setOnClickListener(_clickImageUpload);
        dataBinding.ivCardHand.setOnClickListener(_clickImageUpload);
        dataBinding.ivCertificate.setOnClickListener(_clickImageUpload);
        
        dataBinding.btnCommit.setOnClickListener(_clickCommit);
    }


    private MeVmObserver<ImageUpLoad> requestImageUpLoadObserver = new MasterVmObserver<ImageUpLoad>() {
        @Override
        public void onSuccess(ImageUpLoad data, String msg, int code, String desc, Object tag) {
            ImageUpLoadViewModel.Holder holder = (ImageUpLoadViewModel.Holder)tag;
            // The preview is decoded from the local file, not loaded from the returned URL, and
            // only after the upload succeeded.
            holder.imageView.setImageBitmap(UtilBitmap.decodeBitmap(holder.path));

            if (holder.imageView == dataBinding.ivCardFront) {
                authModifySend.idCardFrontImg = data.image0;
            } else if (holder.imageView == dataBinding.ivCardBack) {
                authModifySend.idCardBackImg = data.image0;
            } else if (holder.imageView == dataBinding.ivCardHand) {
                authModifySend.idCardHandImg = data.image0;
            } else if (holder.imageView == dataBinding.ivCertificate) {
                authModifySend.creditImg = data.image0;
            }
        }
    };

    private MasterVmObserver<AuthModify> requestAuthModifyObserver = new MasterVmObserver<AuthModify>() {
        @Override public void onSuccess(AuthModify data, String msg, int code, String desc, Object tag) {
            // The screen is left only on a successful send.
            showFragment(1, null);
        }
    };


    private View.OnClickListener _clickImageUpload = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            // The tapped view is final so the gallery callback can pack it, with the chosen path,
            // into the Holder that routes the upload result back to the right slot.
            UtilPhoto.getImage(getActivity(), new UtilPhoto.Config(3, 2), new OnGalleryResult() {
                @Override
                public void onGalleryResult(String path, Uri uri) {
                    getViewModel(ImageUpLoadViewModel.class).request(null, new ImageUpLoadViewModel.Holder((ImageView)view, path), new File(path));
                }
            });
        }
    };

    private View.OnClickListener _clickCommit = new View.OnClickListener() {
        @Override public void onClick(View view) {
          // checkEdit both validates and writes the text fields into authModifySend, so the
          // request must come after it.
          if (checkEdit())  {
              getViewModel(AuthModifyViewModel.class).request(authModifySend);
          }
        }
    };

    /**
     * Checks in order: non-empty name, an ID number accepted by UtilString.isCardId, non-empty
     * address; the first failure shows a toast and returns false without touching authModifySend.
     * Only when all three pass are the values copied in. The images are not checked here.
     */
    private boolean checkEdit() {
        String name = UtilView.getText(dataBinding.etName);
        String cardNo = UtilView.getText(dataBinding.etCardNo);
        String address = UtilView.getText(dataBinding.etAddress);

        if (UtilString.isEmpty(name)) {
            ToastGlobal.get().showToast(getContext(), "请输入姓名");
            return false;
        }

        if (!UtilString.isCardId(cardNo)) {
            ToastGlobal.get().showToast(getContext(), "正确的身份证号");
            return false;
        }

        if (UtilString.isEmpty(address)) {
            ToastGlobal.get().showToast(getContext(), "请输入地址");
            return false;
        }

        authModifySend.realName = name;
        authModifySend.idCardNo = cardNo;
        authModifySend.providerAddress = address;
        return true;
    }
}
