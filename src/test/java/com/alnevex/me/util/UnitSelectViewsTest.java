/*
 * Tests UnitCheckView multi-select on five plain views with a maximum of three and setBreak(true).
 * Clicks and setChecked toggle positions, a fourth pick is refused, and the listener gets the last
 * and current positions of each change.
 */
package com.alnevex.me.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnitSelectViewsTest {
    /**
     * Returns count unattached views on the application context, which is enough for clicks and
     * selected state.
     */
    private static View[] views(int count) {
        View[] views = new View[count];
        for (int i = 0; i < count; i++) {
            views[i] = new View(RuntimeEnvironment.getApplication());
        }
        return views;
    }

    @Test
    public void checkViewStopsAtTheMaximumAndReportsCheckAndUncheck() {
        // the service-area dialog: at most 3, setBreak(true) refuses a fourth
        View[] areas = views(5);
        UnitCheckView check = new UnitCheckView();
        check.setMaxCheckCount(3);
        check.setBreak(true);
        check.addViews(areas);
        final List<String> changes = new ArrayList<>();
        check.setOnCheckedListener((vLast, lastPosition, vCurrent, currentPosition) -> {
            changes.add(lastPosition + "/" + currentPosition);
            return false;
        });
        areas[3].performClick();
        check.setChecked(0, true);
        areas[4].performClick();
        areas[1].performClick();
        areas[0].performClick();
        areas[2].performClick();
        // Positions are listed in the order they were checked: 3, then 0 (removed later), 4, and
        // finally 2.
        assertEquals("[3, 4, 2]", check.getCheckedPositions().toString());
        // A check reports -1 as the last position, and the uncheck of 0 reports 0/-1. The refused
        // click on 1 reports nothing, and setChecked(0, true) reports like a click.
        assertEquals("[-1/3, -1/0, -1/4, 0/-1, -1/2]", changes.toString());
        assertFalse(areas[1].isSelected());
        assertTrue(areas[2].isSelected());
    }
}
