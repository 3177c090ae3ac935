/*
 * Checks UnitDatePicker's dialog with the year range set to this year and the next, and a preset
 * date in next February. The year wheel should span exactly those two years and sit on the preset
 * one. The day wheel should end at February's last day for that year.
 */
package com.alnevex.me.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.NumberPicker;

import com.alnevex.me.R;
import com.alnevex.me.view.wheel.UnitDatePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    @Test
    public void datePickerOffersOnlyTheAskedYearsAndTheDaysOfTheMonth() {
        // OrderFragment's appointment times: this year or the next, no 30th of February
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int year = UtilCalendar.getCurrentYear();
        UnitDatePicker picker = new UnitDatePicker(activity);
        picker.year(year, year + 1, false);
        picker.set((year + 1) + "-02-10 09:30", "yyyy-MM-dd HH:mm");
        AlertDialog dialog = picker.show("请选择服务开始时间");

        NumberPicker years = dialog.findViewById(R.id.me_np_year);
        assertEquals(year, years.getMinValue());
        assertEquals(year + 1, years.getMaxValue());
        assertEquals(year + 1, years.getValue());
        NumberPicker days = dialog.findViewById(R.id.me_np_day);
        // GregorianCalendar.isLeapYear gives 29 days for a leap year and 28 otherwise; the year
        // comes from UtilCalendar, so the expected value moves with the run date.
        assertEquals(new GregorianCalendar().isLeapYear(year + 1) ? 29 : 28, days.getMaxValue());
    }
}
