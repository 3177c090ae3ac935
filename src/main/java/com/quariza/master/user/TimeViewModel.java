/*
 * Builds a dialog of 24 one-hour slot buttons with multiple choice and writes the checked hours
 * back to a TextView. That text both seeds the initial checks and receives the result, so the
 * dialog reads back its own format. A button's position equals its hour, which lets positions,
 * hours and codes convert directly.
 */
package com.quariza.master.user;

import android.app.AlertDialog;
import android.arch.lifecycle.ViewModel;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alnevex.me.util.ToastGlobal;
import com.alnevex.me.util.UnitCheckView;
import com.alnevex.me.util.UtilDialog;
import com.alnevex.me.util.UtilView;
import com.quariza.master.R;
import com.quariza.master.databinding.DialogServiceBinding;
import com.quariza.master.databinding.ItemBtnOrangeBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 服务时间：在对话框里多选整点时段，确定后把时段的小时按先后以逗号连起写进目标，如 "08,09,14"。
 * 打开时勾上目标里已有的时段
 */
public class TimeViewModel extends ViewModel {

    public void show(final TextView target, String title) {
        final DialogServiceBinding dataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(target.getContext()), R.layout.dialog_service, null, false);
        dataBinding.tvTitle.setText(title);
        dataBinding.divider.setVisibility(View.GONE);
        dataBinding.tvTitleSecond.setVisibility(View.GONE);

        final UnitCheckView unitCheckView = new UnitCheckView();
        // Splitting the current text on commas gives the previously saved codes; an empty text
        // yields one empty string, which matches no code.
        List<String> old = Arrays.asList(UtilView.getText(target).split(","));
        for (int hour = 0; hour < 24; hour++) {
            ItemBtnOrangeBinding btnBind = DataBindingUtil.inflate(
                    LayoutInflater.from(target.getContext()), R.layout.item_btn_orange, dataBinding.layoutUp, true);
            // For hour 23 the label is 23:00-24:00.
            UtilView.setTvText(btnBind.tv, String.format("%02d:00-%02d:00", hour, hour + 1));
            unitCheckView.addViews(btnBind.getRoot());
            // Example: the text "08,14" checks buttons 8 and 14.
            if (old.contains(code(hour))) {
                unitCheckView.setChecked(hour, true);
            }
        }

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
                // The positions are copied into a new list so they can be sorted; sorting makes
                // the output ascending whatever the click order, so clicking 14 and then 8 gives
                // "08,14".
                List<Integer> hours = new ArrayList<>(unitCheckView.getCheckedPositions());
                // With nothing checked, the dialog stays open after the toast.
                if (hours.isEmpty()) {
                    ToastGlobal.get().showToast(target.getContext(), "请选择服务时间");
                    return;
                }
                Collections.sort(hours);
                StringBuilder builder = new StringBuilder();
                for (int hour : hours) {
                    if (builder.length() > 0) builder.append(",");
                    builder.append(code(hour));
                }
                UtilView.setTvText(target, builder.toString());
                dialog.cancel();
            }
        });
    }

    /**
     * Zero-padded to two digits, so 8 gives "08"; written values and the preselection lookup
     * therefore use the same form.
     */
    private static String code(int hour) {
        return String.format("%02d", hour);
    }
}
