/*
 * Builds a two-level chooser on the dialog_service layout. The upper row lists service projects
 * and the lower row lists the types of the project last checked; each row has its own
 * UnitCheckView capped at three checks. setServiceProjectList must be called before showService,
 * which builds the upper row once and pre-checks projects matching the provider's existing
 * categories. The two check listeners keep currentService, currentServicePosition,
 * selectServiceList and selectServiceTypes in step with taps. On commit, the buffered types are
 * folded into currentService before the dialog closes and the caller's listener runs.
 */
package com.quariza.master.user.info;

import android.app.AlertDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.alnevex.me.interfac.TextObject;
import com.alnevex.me.util.ToastGlobal;
import com.alnevex.me.util.UnitCheckView;
import com.alnevex.me.util.UtilDialog;
import com.alnevex.me.util.UtilView;
import com.quariza.master.R;
import com.quariza.master.databinding.DialogServiceBinding;
import com.quariza.master.databinding.ItemBtnOrangeBinding;
import com.quariza.master.model.goods.PersonGer;
import com.quariza.master.model.goods.ServiceProject;
import com.quariza.master.model.goods.ServiceType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class ServiceDialogLayout {
    private Context context;
    private DialogServiceBinding dataBinding;

    private AlertDialog dialog;

    private UnitCheckView serviceUnitCheckView = new UnitCheckView();
    private UnitCheckView serviceTypeUnitCheckView = new UnitCheckView();

    /**
     * Caller's project list. Index i matches button i in layoutUp, and both listeners resolve
     * positions through it.
     */
    private List<ServiceProject> serviceProjectList;

    /**
     * Holds the shell objects created for each newly checked project; getSelectServiceList hands
     * out this same list.
     */
    private List<ServiceProject> selectServiceList = new ArrayList<>();
    /**
     * Categories the provider already has. When non-empty, they drive pre-checking and route type
     * picks through selectServiceTypes.
     */
    private List<PersonGer.ProviderCategory> providerCategory;

    /**
     * Shell being filled for the most recently checked project. It is set to null when a project
     * is unchecked.
     */
    private ServiceProject currentService;
    /**
     * Index into serviceProjectList that the type listener uses to look up the tapped type.
     */
    private int currentServicePosition;
    /**
     * Buffered type picks, used only when providerCategory is non-empty and copied into
     * currentService at commit.
     */
    private List<ServiceType> selectServiceTypes = new ArrayList<>();

    /**
     * 构造器
     */
    public ServiceDialogLayout(Context context, List<PersonGer.ProviderCategory> providerCategory) {
        this.context = context;
        this.providerCategory = providerCategory;
        dataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.dialog_service, null, false);

        serviceUnitCheckView.setMaxCheckCount(3);//最多3个选中
        serviceUnitCheckView.setBreak(true);

        serviceTypeUnitCheckView.setMaxCheckCount(3);
        serviceTypeUnitCheckView.setBreak(true);

        initListener();
    }

    private void initListener() {
        dataBinding.btnCancel.setOnClickListener(_clickCancel);
        serviceUnitCheckView.setOnCheckedListener(_checkService);
        serviceTypeUnitCheckView.setOnCheckedListener(_checkServiceType);
    }

    /////////////////////////view/////////////////////////////////

    private void setServiceUI(List<ServiceProject> serviceProjectList) {



        // Resetting the row and the checker keeps button i mapped to serviceProjectList index i.
        dataBinding.layoutUp.removeAllViews();//删除所有的选中按钮
        serviceUnitCheckView.removeAllView();//删除选中的list数据

        for (int i = 0; i < serviceProjectList.size(); i++) {
            ItemBtnOrangeBinding btnBind = DataBindingUtil.inflate(
                    LayoutInflater.from(context), R.layout.item_btn_orange, dataBinding.layoutUp, true);
            UtilView.setTvText(btnBind.tv, serviceProjectList.get(i).categoryName);

            View v = btnBind.getRoot();
            serviceUnitCheckView.addViews(v);//选择一个组件

            // A project is pre-checked when its categoryName equals the name of any existing
            // provider category.
            if(providerCategory!=null&&providerCategory.size()>0){
                if (providerCategory != null && providerCategory.size() > 0) {
                    for (int j = 0; j < providerCategory.size(); j++) {
                        if (serviceProjectList.get(i).categoryName.equals(providerCategory.get(j).categoryName)) {
                            serviceUnitCheckView.setChecked(i,true);
                        }
                    }
                }
            }

        }

        if(providerCategory!=null&&providerCategory.size()>0){
            if (providerCategory != null && providerCategory.size() > 0) {
                // Only the first project and the first provider category are matched. The first
                // project's types are sorted in place by ascending serviceTypeId, then checked by
                // position; for example, ids 7, 3, 5 become 3, 5, 7, and a provider type 5 checks
                // position 1.
                Collections.sort(serviceProjectList.get(0).serviceTypes, new Comparator<ServiceType>() {
                    @Override
                    public int compare(ServiceType s1, ServiceType s2) {

                        return s1.serviceTypeId-s2.serviceTypeId;
                    }
                });
                for (int j = 0; j < serviceProjectList.get(0).serviceTypes.size(); j++) {
                    for (int k = 0; k < providerCategory.get(0).serviceTypeList.size(); k++) {
                        if (serviceProjectList.get(0).serviceTypes.get(j).serviceTypeId==providerCategory.get(0).serviceTypeList.get(k).serviceTypeId){
                            serviceTypeUnitCheckView.setChecked(j,true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the lower row from the given types and resets its checker, so type positions
     * restart at 0 for each project.
     */
    private void setServiceTypeUI(TextObject[] serviceTypes, String title) {
        UtilView.setTvText(dataBinding.tvTitleSecond, title);//设置副标题

        dataBinding.layoutDown.removeAllViews();//删除所有的选中按钮
        serviceTypeUnitCheckView.removeAllView();//删除选中的list数据

        for (TextObject serviceType : serviceTypes) {
            ItemBtnOrangeBinding btnBind = DataBindingUtil.inflate(
                    LayoutInflater.from(context), R.layout.item_btn_orange, dataBinding.layoutDown, true);
            UtilView.setTvText(btnBind.tv, serviceType.getText());

            View v = btnBind.getRoot();
            serviceTypeUnitCheckView.addViews(v);//选择一个组件
        }
    }

    /*************************************public method************************************/
    public void setServiceProjectList(List<ServiceProject> serviceProjectList){
        this.serviceProjectList = serviceProjectList;
    }

    public void showService() {
        // With no list there is nothing to build, so only a toast is shown and no dialog opens.
        if(serviceProjectList == null) {
            ToastGlobal.get().showToast(context, "暂未获取到服务");
            return;
        }

        if (dialog == null) {
            dialog = UtilDialog.showDialog(dataBinding.getRoot(), 0.85f, 0, true);
            // The upper row is built only on the first show; a later setServiceProjectList call
            // does not rebuild it.
            setServiceUI(serviceProjectList);
        } else {
            dialog.show();
        }

        dataBinding.tvTitle.setText("请选择服务(最多3项)");
    }

    /**
     * 获取已选中的服务集合
     */
    public List<ServiceProject> getSelectServiceList() {
        return selectServiceList;
    }

    /**
     * 获取已选中的服务的位置
     */
    public LinkedList<Integer> getSelectServicePosition() {
        return serviceUnitCheckView.getCheckedPositions();
    }

    ///////////////////////////////listener/////////////////////////////////

    private final View.OnClickListener _clickCancel = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog.cancel();
        }
    };

    private final UnitCheckView.OnCheckedListener _checkService = new UnitCheckView.OnCheckedListener() {
        @Override
        public boolean onChecked(View vLast, int lastPosition, View vCurrent, int currentPosition) {
            if (currentPosition >= 0) {
                // A newly checked project (non-negative currentPosition) replaces the lower row
                // with its own types and a subtitle naming it.
                ServiceProject service = serviceProjectList.get(currentPosition);
                setServiceTypeUI(
                        service.serviceTypes.toArray(new TextObject[service.serviceTypes.size()]),
                        "请选择服务类型：(" + serviceProjectList.get(currentPosition).categoryName + ")");

                // The new shell carries only categoryId, copied into both id fields, plus an empty
                // type list. It is appended to selectServiceList.
                currentService = new ServiceProject();
                currentServicePosition = currentPosition;
                currentService.serviceTypes = new ArrayList<>();
                currentService.categoryId = serviceProjectList.get(currentPosition).categoryId;
                currentService.goodsCategoryId = serviceProjectList.get(currentPosition).categoryId;
                selectServiceList.add(currentService);
            }
            if (lastPosition >= 0) {
                // lastPosition refers to the service being unchecked; the lower layout is cleared
                // so its types no longer show, and the types picked there are dropped.
                selectServiceList.remove(serviceProjectList.get(lastPosition));
                currentService = null;
                selectServiceTypes.clear();
                dataBinding.layoutDown.removeAllViews();
            }
            return false;
        }
    };

    private final UnitCheckView.OnCheckedListener _checkServiceType = new UnitCheckView.OnCheckedListener() {
        @Override
        public boolean onChecked(View vLast, int lastPosition, View vCurrent, int currentPosition) {

            if(currentPosition >= 0) {
                // The type position is resolved against the project at currentServicePosition,
                // whose types the lower row shows.
                ServiceType serviceType = serviceProjectList.get(currentServicePosition).serviceTypes.get(currentPosition);//选服务类别

                // With existing choices, type ids collect in selectServiceTypes and are copied into
                // currentService on commit; otherwise they go straight into currentService.
                if(providerCategory != null && providerCategory.size() > 0){

                    ServiceType selectType = new ServiceType();
                    selectType.serviceTypeId = serviceType.serviceTypeId;
                    selectServiceTypes.add(selectType);

                }else{
                    // Each pick stores a fresh ServiceType with only the id copied.
                    ServiceType selectType = new ServiceType();
                    selectType.serviceTypeId = serviceType.serviceTypeId;
                    currentService.serviceTypes.add(selectType);
                }


            }
            if(lastPosition >= 0) {
                // The unchecked type is removed from both lists. Because the lists hold copies
                // rather than the objects from serviceTypes, removal depends on ServiceType
                // equality.
                ServiceType serviceType = serviceProjectList.get(currentServicePosition).serviceTypes.get(lastPosition);//选服务类别
                currentService.serviceTypes.remove(serviceType);
                selectServiceTypes.remove(serviceType);
            }
            return false;
        }
    };

    public void setOnCommitListener(View.OnClickListener onCommitListener) {
        dataBinding.btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(providerCategory != null && providerCategory.size() > 0) {
                    // Repeated ids are collapsed, keeping first-seen order; picks 3, 5, 3 give 3,
                    // 5. currentService's types are replaced only when at least one pick is
                    // buffered; otherwise they stay as they were.
                    List<ServiceType> distinctServiceTypes = new ArrayList<ServiceType>(selectServiceTypes.size());
                    if(selectServiceTypes != null && selectServiceTypes.size() > 0) {

                        for(ServiceType serviceType :  selectServiceTypes) {
                            // contains uses ServiceType equality, which matches by serviceTypeId,
                            // so a repeated id is dropped.
                            if(!distinctServiceTypes.contains(serviceType)) {
                                distinctServiceTypes.add(serviceType);
                            }
                        }

                        currentService.serviceTypes.clear();
                        currentService.serviceTypes.addAll(distinctServiceTypes);
                    }
                }

                // The dialog closes before the caller's listener runs, so the caller reads the
                // final selections.
                dialog.cancel();

                onCommitListener.onClick(v);
            }
        });
    }
}
