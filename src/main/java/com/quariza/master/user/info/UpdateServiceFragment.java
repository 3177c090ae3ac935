/*
 * Shows and edits the provider's service settings: service categories, service time, city, service
 * area and self-description. Creating the view starts requests on the ServiceProjectViewModel,
 * ProvinceViewModel and PersonGerServiceInfo view models, then observes only PersonGerServiceInfo
 * and UpdateServiceViewModel. The profile observer fills the text fields and keeps the current
 * category list, which the service picker receives back when clicked. On commit, getEditData
 * combines the pickers' current selections with the displayed texts into an UpdateServiceSend, and
 * UpdateServiceViewModel submits it. A successful response shows a toast and calls showFragment(0,
 * null).
 */
package com.quariza.master.user.info;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.me.fragment.MeFragment;
import com.alnevex.me.layout.TitleLayout;
import com.alnevex.me.mvvm.MeVmObserver;
import com.alnevex.me.util.ToastGlobal;
import com.alnevex.me.util.UtilView;
import com.quariza.master.R;
import com.quariza.master.databinding.FragmentUpdateServiceBinding;
import com.quariza.master.goods.ServiceProjectViewModel;
import com.quariza.master.interfac.MasterVmObserver;
import com.quariza.master.model.goods.PersonGer;
import com.quariza.master.model.goods.ServiceProject;
import com.quariza.master.model.user.UpdateServiceSend;
import com.quariza.master.user.PersonGerServiceInfo;
import com.quariza.master.user.ProvinceViewModel;
import com.quariza.master.user.TimeViewModel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class UpdateServiceFragment extends MeFragment {

    private FragmentUpdateServiceBinding dataBinding;
    /**
     * Categories the server reports for this provider. The field stays null until the
     * PersonGerServiceInfo response arrives, so the service picker receives null if it is opened
     * earlier.
     */
    List<PersonGer.ProviderCategory> providerCategory = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_update_service, container, false);

        new TitleLayout(dataBinding.layoutTitle)
                .title("服务设置")
                .back(UpdateServiceFragment.this).fits();

        // These three requests run on every onCreateView. Only the PersonGerServiceInfo result is
        // observed in this class; the other two view models are later read directly for their
        // selections.
        getViewModel(ServiceProjectViewModel.class).request();
        getViewModel(ProvinceViewModel.class).request();
        getViewModel(PersonGerServiceInfo.class).request();
        initObserver();
        initListener();
        return dataBinding.getRoot();
    }

    private void initObserver() {
        observer(PersonGerServiceInfo.class, requestPersonGerServiceInfo);
        observer(UpdateServiceViewModel.class, requestUpdateServiceObserver);
    }

    private void initListener() {
        dataBinding.btnService.setOnClickListener(_clickShowService);
        dataBinding.btnTime.setOnClickListener(_clickShowTime);
        dataBinding.btnCity.setOnClickListener(_clickShowCity);
        dataBinding.btnArea.setOnClickListener(_clickShowArea);
        dataBinding.btnCommit.setOnClickListener(_clickCommit);
    }

    /**
     * Copies the loaded profile into the five display fields. The commit step later reads these
     * fields back, so an unchanged field is resubmitted with its loaded value.
     */
    private MeVmObserver<PersonGer> requestPersonGerServiceInfo = new MasterVmObserver<PersonGer>() {
        @Override
        public void onSuccess(PersonGer personGer, String msg, int code, String desc, Object tag) {
            super.onSuccess(personGer, msg, code, desc, tag);
            dataBinding.tvTime.setText(personGer.serviceTime);//服务时间
            dataBinding.tvCity.setText(personGer.region);//服务城市
            dataBinding.etDesc.setText(personGer.providerDesc); //自我介绍
            dataBinding.tvService.setText(personGer.getCategoryName());//服务项目
            dataBinding.tvArea.setText(personGer.getProviderAreasName());//服务区域
            // Kept so the service picker can start from the categories the provider already has.
            providerCategory = personGer.providerCategory;
        }
    };

    private MeVmObserver<Object> requestUpdateServiceObserver = new MasterVmObserver<Object>() {
        @Override
        public void onSuccess(Object object, String msg, int code, String desc, Object tag) {
            // The toast reports success as soon as a response arrives and then calls
            // showFragment(0, null). The fragment does not reload the profile.
            ToastGlobal.get().showToast(getContext(), "成功修改服务区域!待审核");
            showFragment(0, null);
        }
    };

    //服务设置
    private View.OnClickListener _clickShowService = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The picker writes its result into tvService. It receives providerCategory as the
            // existing selection.
            getViewModel(ServiceProjectViewModel.class).showServiceType(dataBinding.tvService, providerCategory);
        }
    };
    //工作地点
    private View.OnClickListener _clickShowCity = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The chosen city is written into tvCity. getEditData then sends that text as region.
            getViewModel(ProvinceViewModel.class).showCityDialog(dataBinding.tvCity, "请选择地址");
        }
    };
    //服务区域
    private View.OnClickListener _clickShowArea = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            getViewModel(ProvinceViewModel.class).showServiceArea(dataBinding.tvArea);
        }
    };
    //服务时间
    private View.OnClickListener _clickShowTime = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            getViewModel(TimeViewModel.class).show(dataBinding.tvTime, "请选择服务时间");
        }
    };
    //提交按钮
    private View.OnClickListener _clickCommit = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // getEditData always builds a new object, so this request is sent on every click.
            UpdateServiceSend updateServiceSend = getEditData();
            if (updateServiceSend != null) {
                getViewModel(UpdateServiceViewModel.class).request(updateServiceSend);
            }
        }
    };


    //服务内容参数
    private UpdateServiceSend getEditData() {
        // Builds the update body. Each selected ServiceProject becomes one ProviderCategory
        // holding its categoryId and every serviceTypeId of its serviceTypes. For example, two
        // projects with 3 and 1 types give two entries with 3 and 1 ids. A null or empty selection
        // leaves the list empty rather than null.
        List<UpdateServiceSend.ProviderCategory> providerCategory = new ArrayList<>();
        List<ServiceProject> serviceProject = getViewModel(ServiceProjectViewModel.class).getSelectServiceList();
        // Region ids come from ProvinceViewModel's own selection state, not from the text shown in
        // tvCity or tvArea.
        List<Integer> regionId = getViewModel(ProvinceViewModel.class).getRegionId();
        String serviceTime = UtilView.getText(dataBinding.tvTime);
        String city = UtilView.getText(dataBinding.tvCity);
        String desc = UtilView.getText(dataBinding.etDesc);
        String serviceArea = UtilView.getText(dataBinding.tvArea);
        UpdateServiceSend updateServiceSend = new UpdateServiceSend();
        if (serviceProject != null && serviceProject.size() > 0) {
            for (int i = 0; i < serviceProject.size(); i++) {
                List<Integer>  serviceTypeId = new LinkedList<>();
                // ProviderCategory is a non-static inner class, so it needs an enclosing
                // UpdateServiceSend instance; a separate instance is created here only for that.
                UpdateServiceSend.ProviderCategory providerCategorys = new UpdateServiceSend().new ProviderCategory();
                for (int j = 0; j < serviceProject.get(i).serviceTypes.size(); j++) {
                    serviceTypeId.add(serviceProject.get(i).serviceTypes.get(j).serviceTypeId);
                }
                providerCategorys.serviceTypeId = serviceTypeId;
                providerCategorys.categoryId = serviceProject.get(i).categoryId;
                providerCategory.add(providerCategorys);
            }
        }

        updateServiceSend.providerCategory = providerCategory;
        // The city text is sent as region and the service-area text as address. The texts are read
        // as displayed, with no empty check.
        updateServiceSend.region = city;
        updateServiceSend.serviceTime = serviceTime;
        updateServiceSend.providerDesc = desc;
        updateServiceSend.regionId = regionId;
        updateServiceSend.address = serviceArea;
        return updateServiceSend;
    }
}
