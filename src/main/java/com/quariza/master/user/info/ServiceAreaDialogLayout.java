/*
 * Builds a dialog for picking up to three areas of one city. The constructor inflates the
 * dialog_service layout and sets up one UnitCheckView capped at three checks. showArea creates the
 * dialog on its first call and re-shows it afterwards; it rebuilds the area buttons only when it
 * is given a different city object. getSelectAreaPosition reads the checked indexes back. The
 * upper layout and divider are hidden, so only the lower button row is used; the commit listener
 * closes the dialog and then forwards the click.
 */
package com.quariza.master.user.info;

import android.app.AlertDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.alnevex.me.interfac.TextObject;
import com.alnevex.me.util.UnitCheckView;
import com.alnevex.me.util.UtilDialog;
import com.alnevex.me.util.UtilView;
import com.quariza.master.R;
import com.quariza.master.databinding.DialogServiceBinding;
import com.quariza.master.databinding.ItemBtnOrangeBinding;
import com.quariza.master.model.address.Province;

import java.util.LinkedList;

public class ServiceAreaDialogLayout {
    private Context context;
    private DialogServiceBinding dataBinding;

    private AlertDialog dialog;

    private UnitCheckView areaUnitCheckView = new UnitCheckView();

    /**
     * Last city rendered. showArea compares it by reference, so passing the same object again
     * keeps the existing buttons and their check state.
     */
    private Province.ChildrenList city;

    /**
     * 构造器
     */
    public ServiceAreaDialogLayout(Context context) {
        this.context = context;
        dataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.dialog_service, null, false);

        areaUnitCheckView.setMaxCheckCount(3);//最多3个选中
        areaUnitCheckView.setBreak(true);

        initListener();
    }

    private void initListener() {
        dataBinding.btnCancel.setOnClickListener(_clickCancel);
    }

    /////////////////////////view/////////////////////////////////

    private void setAreaUI(String title) {
        UtilView.setTvText(dataBinding.tvTitleSecond, title);//设置副标题

        // Both the views and the checker's list are cleared so that button i stays aligned with
        // childrenList index i, which getSelectAreaPosition relies on.
        dataBinding.layoutDown.removeAllViews();//删除所有的选中按钮
        areaUnitCheckView.removeAllView();//删除选中的list数据

        TextObject[] areas = city.childrenList; //当前城市的区域列表
        for (TextObject area : areas) {
            // Inflated with attachToParent true, so buttons land in layoutDown in array order; a
            // city with 5 areas yields buttons at positions 0 to 4.
            ItemBtnOrangeBinding btnBind = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.item_btn_orange, dataBinding.layoutDown, true);
            UtilView.setTvText(btnBind.tv, area.getText());

            View v = btnBind.getRoot();
            areaUnitCheckView.addViews(v);//选择一个组件
        }
    }

    /*************************************public method************************************/

    public void showArea(Province.ChildrenList city) {
        if (dialog == null) {
            // Only the first call creates the dialog. Later calls re-show the same instance, so
            // the view tree and the checked areas persist between openings.
            dialog = UtilDialog.showDialog(dataBinding.getRoot(), 0.85f, 0, true);
            dataBinding.tvTitle.setText("请选择区域(最多3项)");
            dataBinding.layoutUp.setVisibility(View.GONE);
            dataBinding.divider.setVisibility(View.GONE);
        } else {
            dialog.show();
        }

        if (this.city != city) {
            this.city = city;
            setAreaUI("您选择的城市为：" + city.regionName);
        }
    }


    /**
     * 获取已选中的区域在当前城市的位置
     */
    public LinkedList<Integer> getSelectAreaPosition() {
        // Positions index childrenList of the city last passed to showArea.
        return areaUnitCheckView.getCheckedPositions();
    }

    ///////////////////////////////listener/////////////////////////////////

    private final View.OnClickListener _clickCancel = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // dialog is assigned only in showArea, so this cancel assumes the dialog has been
            // shown at least once.
            dialog.cancel();
        }
    };

    public void setOnCommitListener(View.OnClickListener onCommitListener) {
        dataBinding.btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is cancelled before the callback runs. Calling setOnCommitListener
                // again replaces the previous listener on btnCommit.
                dialog.cancel();
                onCommitListener.onClick(v);
            }
        });
    }

}
