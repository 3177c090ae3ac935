/*
 * Holds the region tree fetched by request and drives two dialogs over it: showCityDialog picks
 * one province and one city, and showServiceArea picks districts of that city through a
 * ServiceAreaDialogLayout. The chosen province, city and district layout are shared state, so
 * showServiceArea only works after a city has been committed, and changing the city discards the
 * old district choice. getServiceArea and getRegionId rebuild their results from that state on
 * every call.
 */
package com.quariza.master.user;

import android.app.AlertDialog;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alnevex.me.mvvm.MeListViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.alnevex.me.util.ToastGlobal;
import com.alnevex.me.util.UnitCheckView;
import com.alnevex.me.util.UtilDialog;
import com.alnevex.me.util.UtilView;
import com.quariza.master.R;
import com.quariza.master.databinding.DialogServiceBinding;
import com.quariza.master.databinding.ItemBtnOrangeBinding;
import com.quariza.master.model.address.Province;
import com.quariza.master.model.address.ServiceArea;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.user.info.ServiceAreaDialogLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 省市区树（公开接口，不带 token）。showCityDialog 先选省再选市，showServiceArea 在选定的城市里选最多 3 个区，
 * 选的结果由 getCity / getServiceArea / getRegionId 取回
 */
public class ProvinceViewModel extends MeListViewModel<Province> {

    public static final String URL = "https://api.service-host.example/app/public/region/getRegionTree";

    /**
     * Set together with city, and only on commit in showCityDialog, so a non-null city always has
     * a matching province here.
     */
    private Province province;
    private Province.ChildrenList city;
    /**
     * Created lazily by showServiceArea and reset to null when the city changes, which drops the
     * district positions chosen for the old city.
     */
    private ServiceAreaDialogLayout serviceAreaDialogLayout;
    /**
     * The last TextView passed to showServiceArea; the district commit listener writes there, and
     * a city change empties it.
     */
    private TextView areaTarget;

    @Override
    public Call request() {
        // Passes null as the header; the parsed Entity carries the Province list that
        // showCityDialog reads back with getModel.
        return UtilHttpRequest.enqueue(UtilHttpRequest.getRequest(URL, null, null), getLiveData(), Entity.class);
    }

    public static class Entity extends QuarizaEntity<List<Province>> {
    }

    /**
     * 上面选省，下面列出该省的城市；确定时把“省名市名”写进 target。换了城市时已选的区作废
     */
    public void showCityDialog(final TextView target, String title) {
        // When no tree is loaded, getModel gives null and only a toast is shown, so no dialog
        // opens.
        final List<Province> provinces = getModel();
        if (provinces == null) {
            ToastGlobal.get().showToast(target.getContext(), "暂未获取到地址");
            return;
        }
        final LayoutInflater inflater = LayoutInflater.from(target.getContext());
        final DialogServiceBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_service, null, false);
        dataBinding.tvTitle.setText(title);

        // Each group allows one checked button, and button positions follow the order of provinces
        // and childrenList; the commit relies on this to map positions back to entries.
        final UnitCheckView provinceCheck = new UnitCheckView();
        final UnitCheckView cityCheck = new UnitCheckView();
        provinceCheck.setMaxCheckCount(1);
        cityCheck.setMaxCheckCount(1);
        for (Province p : provinces) {
            ItemBtnOrangeBinding btnBind = DataBindingUtil.inflate(inflater, R.layout.item_btn_orange, dataBinding.layoutUp, true);
            UtilView.setTvText(btnBind.tv, p.getText());
            provinceCheck.addViews(btnBind.getRoot());
        }
        provinceCheck.setOnCheckedListener(new UnitCheckView.OnCheckedListener() {
            @Override
            public boolean onChecked(View vLast, int lastPosition, View vCurrent, int currentPosition) {
                // Every province change clears the city buttons and their checks, so a city
                // position always indexes the childrenList of the province now checked; a negative
                // position leaves the lower list empty.
                dataBinding.layoutDown.removeAllViews();
                cityCheck.removeAllView();
                if (currentPosition >= 0) {
                    Province p = provinces.get(currentPosition);
                    UtilView.setTvText(dataBinding.tvTitleSecond, "请选择城市：(" + p.regionName + ")");
                    for (Province.ChildrenList c : p.childrenList) {
                        ItemBtnOrangeBinding btnBind = DataBindingUtil.inflate(inflater, R.layout.item_btn_orange, dataBinding.layoutDown, true);
                        UtilView.setTvText(btnBind.tv, c.getText());
                        cityCheck.addViews(btnBind.getRoot());
                    }
                }
                return false;
            }
        });

        final AlertDialog dialog = UtilDialog.showDialog(dataBinding.getRoot(), 0.85f, 0, true);
        dataBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dataBinding.btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (provinceCheck.getCheckedPositions().isEmpty() || cityCheck.getCheckedPositions().isEmpty()) {
                    ToastGlobal.get().showToast(target.getContext(), "请选择城市");
                    return;
                }
                // getFirst takes the single checked position of each group.
                Province p = provinces.get(provinceCheck.getCheckedPositions().getFirst());
                Province.ChildrenList c = p.childrenList[cityCheck.getCheckedPositions().getFirst()];
                // Compared by reference: committing the same city again keeps the chosen
                // districts. Choosing another city, for example switching from city X to city Y,
                // resets the province, the city, the district layout and the area text.
                if (c != city) {
                    province = p;
                    city = c;
                    serviceAreaDialogLayout = null;
                    if (areaTarget != null) areaTarget.setText("");
                }
                // The names are joined with no separator, province name first and then city name.
                UtilView.setTvText(target, p.regionName + c.regionName);
                dialog.cancel();
            }
        });
    }

    /**
     * 在选定的城市里选区，确定后把区名以逗号连起写进 target
     */
    public void showServiceArea(TextView target) {
        if (city == null) {
            ToastGlobal.get().showToast(target.getContext(), "请先选择城市");
            return;
        }
        // Updated on every call because the commit listener is created only once and reads this
        // field, so it writes to the latest target.
        areaTarget = target;
        // Reusing the layout for the same city keeps its earlier selection when the dialog is
        // opened again.
        if (serviceAreaDialogLayout == null) {
            serviceAreaDialogLayout = new ServiceAreaDialogLayout(target.getContext());
            serviceAreaDialogLayout.setOnCommitListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StringBuilder builder = new StringBuilder();
                    for (ServiceArea area : getServiceArea()) {
                        if (builder.length() > 0) builder.append(",");
                        builder.append(area.districtName);
                    }
                    UtilView.setTvText(areaTarget, builder.toString());
                }
            });
        }
        serviceAreaDialogLayout.showArea(city);
    }

    /**
     * 选中的区，没有时为空
     */
    public ArrayList<ServiceArea> getServiceArea() {
        // A fresh list is built on each call; with no layout yet, the result is empty.
        ArrayList<ServiceArea> areas = new ArrayList<>();
        if (serviceAreaDialogLayout == null) {
            return areas;
        }
        for (int position : serviceAreaDialogLayout.getSelectAreaPosition()) {
            // Each selected position indexes the committed city's childrenList; regionId is also
            // set to the district id.
            Province.ChildrenList district = city.childrenList[position];
            ServiceArea area = new ServiceArea();
            area.provinceId = province.regionId;
            area.provinceName = province.regionName;
            area.cityId = city.regionId;
            area.cityName = city.regionName;
            area.districtId = district.regionId;
            area.districtName = district.regionName;
            area.regionId = district.regionId;
            areas.add(area);
        }
        return areas;
    }

    /**
     * 选定的城市，没选时为 null
     */
    public Province.ChildrenList getCity() {
        return city;
    }

    /**
     * [省, 市, 第一个选中的区] 的编码；没选城市时为空，没选区时只有省和市
     */
    public List<Integer> getRegionId() {
        // Example: province id 1, city id 10, with districts 100 and 200 selected in that order,
        // gives [1, 10, 100]; with no district it gives [1, 10].
        List<Integer> regionId = new ArrayList<>();
        if (city != null) {
            regionId.add(province.regionId);
            regionId.add(city.regionId);
            List<ServiceArea> areas = getServiceArea();
            if (!areas.isEmpty()) {
                regionId.add(areas.get(0).districtId);
            }
        }
        return regionId;
    }
}
