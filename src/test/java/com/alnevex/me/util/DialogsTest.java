package com.alnevex.me.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alnevex.me.R;
import com.alnevex.me.view.wheel.UnitDatePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static AlertDialog latest() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void confirmDialogAnswersZeroForConfirmOnly() {
        // every caller acts only on position 0 (log in again, call, clear the cache, agree to a refund, ...)
        List<Integer> positions = new ArrayList<>();
        UtilDialog.showConfirmDialog(activity, "确定要清除缓存？", positions::add);
        click(latest(), DialogInterface.BUTTON_POSITIVE);
        UtilDialog.showConfirmDialog(activity, "是否呼叫4000000000?", positions::add);
        click(latest(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("[0, 1]", positions.toString());
        assertFalse(latest().isShowing());
    }

    @Test
    public void contentDialogsShowTheCallersViewAtTheAskedWidth() {
        EditText content = new EditText(activity);
        AlertDialog edit = UtilDialog.showDialog(content);
        TextView quote = new TextView(activity);
        AlertDialog dialog = UtilDialog.showDialog(quote, 0.8f, 0, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(edit.isShowing());
        assertTrue(content.isAttachedToWindow());
        int screen = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals((int) (screen * 0.8f), dialog.getWindow().getAttributes().width);
        assertTrue(quote.isAttachedToWindow());
    }

    @Test
    public void datePickerOffersTheAskedYearsAndAnswersWithAOneBasedMonth() {
        int year = UtilCalendar.getCurrentYear();
        List<String> picked = new ArrayList<>();
        UnitDatePicker picker = new UnitDatePicker(activity);
        picker.year(year, year + 1, false);
        picker.set((year + 1) + "-02-10 09:30", "yyyy-MM-dd HH:mm");
        picker.setOnDatePickerListener((y, m, d, h, min) -> picked.add(y + "/" + m + "/" + d + " " + h + ":" + min));
        picker.show("请选择服务开始时间");

        AlertDialog dialog = latest();
        NumberPicker years = dialog.findViewById(R.id.me_np_year);
        NumberPicker days = dialog.findViewById(R.id.me_np_day);
        assertEquals(year, years.getMinValue());
        assertEquals(year + 1, years.getMaxValue());
        assertEquals(year + 1, years.getValue());
        assertEquals(new GregorianCalendar().isLeapYear(year + 1) ? 29 : 28, days.getMaxValue());
        assertEquals("请选择服务开始时间", ((TextView) dialog.findViewById(R.id.me_tv_title)).getText().toString());
        dialog.findViewById(R.id.me_btn_sure).performClick();
        assertEquals("[" + (year + 1) + "/2/10 9:30]", picked.toString());

        // a button still showing its prompt: the wheels start at now, inside the range
        UnitDatePicker fresh = new UnitDatePicker(activity);
        fresh.year(year, year + 1, false);
        fresh.set("请选择服务结束时间", "yyyy-MM-dd HH:mm");
        fresh.show("请选择服务结束时间");
        assertEquals(year, ((NumberPicker) latest().findViewById(R.id.me_np_year)).getValue());
    }
}
