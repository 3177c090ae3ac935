/*
 * Selects a RadioGroup child by position, not by id. An id-less child gets a generated id first,
 * since RadioGroup.check works on ids; an out-of-range index clears the selection.
 */
package com.alnevex.me.util;

import android.view.View;
import android.widget.RadioGroup;

public class UtilRadioGroup {
    /**
     * 选中第 index 个子项；index 越界（如 -1）时清除选中
     */
    public static void check(RadioGroup group, int index) {
        View child = index >= 0 && index < group.getChildCount() ? group.getChildAt(index) : null;
        if (child == null) {
            group.clearCheck();
            return;
        }
        if (child.getId() == View.NO_ID) {
            child.setId(View.generateViewId());
        }
        group.check(child.getId());
    }
}
