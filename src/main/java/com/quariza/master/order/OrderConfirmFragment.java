/*
 * Lets a worker finish an order by entering a confirmation code, uploading two photos and adding a
 * remark, then submitting them. Each photo is picked and cropped through UtilPhoto and uploaded
 * right away by ImageUpLoadViewModel. The server path that comes back is stored in imagePath1 or
 * imagePath2, depending on which button was tapped. On commit, getOrderConfirmSend checks the
 * input and builds the request. Employees send it through PageListConfirmViewModel with the taskId
 * and orderId taken from the arguments; other users send it through OrderConfirmViewModel with the
 * order held by OrderViewModel. Either success clears the photos and opens OrderFragment.
 */
package com.quariza.master.order;

import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alnevex.me.fragment.MeFragment;
import com.alnevex.me.interfac.OnGalleryResult;
import com.alnevex.me.layout.TitleLayout;
import com.alnevex.me.mvvm.MeVmObserver;
import com.alnevex.me.util.ToastGlobal;
import com.alnevex.me.util.UtilBitmap;
import com.alnevex.me.util.UtilIntent;
import com.alnevex.me.util.UtilPhoto;
import com.alnevex.me.util.UtilString;
import com.alnevex.me.util.UtilView;
import com.quariza.master.R;
import com.quariza.master.databinding.FragmentOrderConfirmBinding;
import com.quariza.master.global.ImageUpLoadViewModel;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.interfac.MasterVmObserver;
import com.quariza.master.model.global.ImageUpLoad;
import com.quariza.master.model.order.Order;
import com.quariza.master.model.order.OrderConfirm;
import com.quariza.master.model.order.OrderConfirmSend;

import java.io.File;

public class OrderConfirmFragment extends MeFragment {
    private FragmentOrderConfirmBinding dataBinding;
    /**
     * Read from the "taskId" argument and sent only in the employee request; stays 0 when there
     * are no arguments.
     */
    private int taskId = 0;
    /**
     * Null when the arguments carry no "orderId". For employees, null hides the code field and the
     * help button; the value is also passed on to the help screen.
     */
    private String orderId = null;
    /**
     * Holds the path the upload returned for the left image, not the local file. Null or empty
     * blocks commit, and imagePath2 works the same way for the right image.
     */
    private String imagePath1;
    private String imagePath2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean isSave) {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_confirm, container, false);
        new TitleLayout(dataBinding.layoutTitle).title("\u63d0\u4ea4\u670d\u52a1").back(this).fits();
        initObserver();
        initListener();
        Bundle b = getArguments();
        if (b != null) {
            taskId = b.getInt("taskId");
            orderId = b.getString("orderId");
        }
        // Runs only after the arguments are read, because it keys on orderId.
        visibility();
        visibility();

        return dataBinding.getRoot();
    }

    /**
     * Acts only for employees. For other users, the code field and help button keep whatever
     * visibility the layout gives them.
     */
    private void visibility() {
        if (UserGlobal.getInstance().isEmployees()) {
            if (orderId == null) {
                dataBinding.layoutCode.setVisibility(View.GONE);
                dataBinding.btnHelp.setVisibility(View.GONE);
            } else {
                dataBinding.layoutCode.setVisibility(View.VISIBLE);
                dataBinding.btnHelp.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Clears the code each time the page is shown, so a code typed on an earlier visit is not
     * submitted again.
     */
    @Override
    protected void onShow(Bundle bundle, boolean isDelay) {
        // 清空确认码
        dataBinding.etConfirmCode.setText("");
    }

    /**
     * Each view model reports to its own observer. The upload observer works out the target image
     * from the request tag.
     */
    private void initObserver() {
        observer(ImageUpLoadViewModel.class, requestImageUpLoadObserver);
        observer(OrderConfirmViewModel.class, requestOrderConfirmObserver);
        observer(PageListConfirmViewModel.class, requestPageListConfirmObserver);
    }

    private void initListener() {
        dataBinding.btnAddImageLeft.setOnClickListener(_clickUploadImage);
        dataBinding.btnAddImageRight.setOnClickListener(_clickUploadImage);
        dataBinding.btnHelp.setOnClickListener(_clickToHelp);
        dataBinding.btnCommit.setOnClickListener(_clickCommit);
        dataBinding.btnCall.setOnClickListener(_clickCall);
    }

    /**
     * 员工确认提交
     */
    private MasterVmObserver<OrderConfirm> requestPageListConfirmObserver = new MasterVmObserver<OrderConfirm>() {
        @Override
        public void onSuccess(OrderConfirm entity, String message, int code, String desc, Object tag) {
            clearImages();
            // 提交完成跳转订单页面
            showFragment(OrderFragment.class, null);
        }
    };

    /**
     * Result of the non-employee submission. It is handled the same way as the employee path: both
     * photos are cleared and OrderFragment opens with no arguments.
     */
    private MasterVmObserver<OrderConfirm> requestOrderConfirmObserver = new MasterVmObserver<OrderConfirm>() {
        @Override
        public void onSuccess(OrderConfirm entity, String message, int code, String desc, Object tag) {
            clearImages();
            showFragment(OrderFragment.class, null);
        }
    };

    /**
     * A submitted order's photos are spent: the next order shown here needs its own two.
     */
    private void clearImages() {
        // With the paths null, getOrderConfirmSend refuses to commit until both photos are
        // uploaded again. Clearing the drawables keeps the buttons from showing old pictures.
        imagePath1 = null;
        imagePath2 = null;
        dataBinding.btnAddImageLeft.setImageDrawable(null);
        dataBinding.btnAddImageRight.setImageDrawable(null);
    }

    // 确认订单图片上传
    private MeVmObserver<ImageUpLoad> requestImageUpLoadObserver = new MasterVmObserver<ImageUpLoad>() {
        @Override
        public void onSuccess(ImageUpLoad entity, String message, int code, String desc, Object tag) {
            // The tag is the Holder built in _clickUploadImage, carrying the tapped ImageView and
            // the local cropped file path.
            ImageUpLoadViewModel.Holder holder = (ImageUpLoadViewModel.Holder) tag;
            // The preview is decoded from the local file, not downloaded from the server.
            holder.imageView.setImageBitmap(UtilBitmap.decodeBitmap(holder.path));
            // Comparing the view by reference picks the slot. If the same button uploads twice,
            // the later success overwrites the earlier path.
            if (holder.imageView == dataBinding.btnAddImageLeft) {
                imagePath1 = entity.image0;
            }
            if (holder.imageView == dataBinding.btnAddImageRight) {
                imagePath2 = entity.image0;
            }
        }
    };

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //  点击
    /**
     * 选择图片
     **/
    private View.OnClickListener _clickUploadImage = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // The tapped view is kept final so the gallery callback knows which slot to fill. The
            // cast holds because only the two image buttons use this listener.
            UtilPhoto.getImageAndCrop(getActivity(), new OnGalleryResult() {
                @Override
                public void onGalleryResult(String path, Uri uri) {
                    ImageUpLoadViewModel.Holder holder = new ImageUpLoadViewModel.Holder((ImageView) v, path);
                    getViewModel(ImageUpLoadViewModel.class).request(null, holder, new File(path));
                }
            });
        }
    };

    private View.OnClickListener _clickToHelp = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Passes the current orderId, which may be null. The help fragment reads it back from
            // its arguments.
            Bundle bundle = new Bundle();
            bundle.putString("orderId",orderId);
            showFragment(OrderConfirmHelpFragment.class, bundle);
        }
    };

    /**
     * 提交
     **/
    private View.OnClickListener _clickCommit = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Null means a check failed and a toast has already been shown.
            OrderConfirmSend send = getOrderConfirmSend();
            if (send != null) {

                // The role is checked again at click time to choose the endpoint, matching the
                // branch in getOrderConfirmSend.
                if (UserGlobal.getInstance().isEmployees()) {
                    getViewModel(PageListConfirmViewModel.class).request(send);
                } else {
                    getViewModel(OrderConfirmViewModel.class).request(send);
                }
            }
        }
    };

    /**
     * 客服联系电话
     **/
    private View.OnClickListener _clickCall = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the dialer with a fixed customer-service number.
            UtilIntent.call(getContext(), "02000000000");
        }
    };


    /**
     * 获取提交确认订单的参数
     **/
    private OrderConfirmSend getOrderConfirmSend() {
        // Returns null after a toast if a check fails. The confirmation code is required only for
        // non-employees, while both photos are required for everyone. For example, an employee
        // with an empty code and both photos gets a request whose serviceCode is empty.
        String remark = UtilView.getText(dataBinding.etRemark);
        String confirmCode = UtilView.getText(dataBinding.etConfirmCode);
        // The code is checked before the photos, so a non-employee missing both sees only the code
        // toast.
        if (UtilString.isEmpty(confirmCode) && !UserGlobal.getInstance().isEmployees()) {
            ToastGlobal.get().showToast(getContext(), "\u8bf7\u8f93\u5165\u786e\u8ba4\u7801");
            return null;
        } else if (UtilString.isEmpty(imagePath1) || UtilString.isEmpty(imagePath2)) {
            ToastGlobal.get().showToast(getContext(), "\u8bf7\u4e0a\u4f202\u5f20\u56fe\u7247");
            return null;
        } else {
            // Employees build the request from the argument orderId and taskId. Other users take
            // the orderId from the current OrderViewModel page item and leave taskId at its
            // default.
            if (UserGlobal.getInstance().isEmployees()) {
                OrderConfirmSend send = new OrderConfirmSend();
                send.orderId =orderId;
                send.serviceCode = confirmCode;
                send.checkImgUrl1 = imagePath1;
                send.checkImgUrl2 = imagePath2;
                send.remark = remark;
                send.taskId = taskId;
                return send;
            } else {
                Order order = this.getPageItemModel(OrderViewModel.class);
                OrderConfirmSend send = new OrderConfirmSend();
                // The order id is turned into a string by concatenating it with an empty string.
                send.orderId = order.orderId + "";
                send.serviceCode = confirmCode;
                send.checkImgUrl1 = imagePath1;
                send.checkImgUrl2 = imagePath2;
                send.remark = remark;
                return send;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment again does not recreate its view, so the arguments are read
        // again here. Visibility is refreshed only when arguments exist.
        if (hidden == false) {
            Bundle b = getArguments();
            if (b != null) {
                taskId = b.getInt("taskId");
                orderId = b.getString("orderId");
                visibility();
            }
        }
    }
}
