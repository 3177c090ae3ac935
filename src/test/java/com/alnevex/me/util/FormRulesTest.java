package com.alnevex.me.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules the app's forms check their input with (registration, real-name auth, amounts, appointment times). */
public class FormRulesTest {

    @Test
    public void cardIdNeedsARealBirthDateAndTheIso7064CheckDigit() {
        assertTrue(UtilString.isCardId("11010519491231002X"));
        assertTrue(UtilString.isCardId("11010519491231002x"));
        assertTrue(UtilString.isCardId("440524188001010014"));
        assertTrue(UtilString.isCardId("110101200002290018"));   // 2000-02-29 exists
        assertFalse(UtilString.isCardId("110105194912310021"));  // wrong check digit
        assertFalse(UtilString.isCardId("110101200102290015"));  // right check digit, but no 2001-02-29
        assertFalse(UtilString.isCardId("110101300001010019"));  // born in the future
        assertFalse(UtilString.isCardId("11010519491231002"));
        assertFalse(UtilString.isCardId(""));
        assertFalse(UtilString.isCardId(null));
    }

    @Test
    public void mobileNumberIsElevenDigitsFromThirteenOn() {
        assertTrue(UtilString.isMobileNO("13800138000"));
        assertTrue(UtilString.isMobileNO("19912345678"));
        assertFalse(UtilString.isMobileNO("12800138000"));
        assertFalse(UtilString.isMobileNO("1380013800"));
        assertFalse(UtilString.isMobileNO("138001380001"));
        assertFalse(UtilString.isMobileNO(null));
        assertTrue(UtilString.isEmpty(null));
        assertTrue(UtilString.isEmpty(""));
        assertFalse(UtilString.isEmpty("0"));
    }

    @Test
    public void amountsParseToZeroWhenNotANumberAndRoundHalfUp() {
        // the recharge, cash-out and quote forms reject an amount of 0
        assertEquals(0f, UtilDecimal.parseFloat(""), 0);
        assertEquals(0f, UtilDecimal.parseFloat("12元"), 0);
        assertEquals(0f, UtilDecimal.parseFloat("NaN"), 0);
        assertEquals(0f, UtilDecimal.parseFloat(null), 0);
        assertEquals(12.5f, UtilDecimal.parseFloat(" 12.5 "), 0);
        assertEquals(123.46f, UtilDecimal.formatFloat(UtilDecimal.parseFloat("123.456"), 2), 0);
        assertEquals(1.01f, UtilDecimal.formatFloat(1.005f, 2), 0);
        assertEquals(100f, UtilDecimal.formatFloat(99.999f, 2), 0);
    }

    @Test
    public void appointmentTimesCompareByTheirMeaning() {
        String pattern = "yyyy-MM-dd HH:mm";
        assertTrue(UtilCalendar.compare("2025-03-02 08:00", "2025-03-01 20:30", pattern) > 0);
        assertTrue(UtilCalendar.compare("2025-03-01 09:05", "2025-03-01 10:00", pattern) < 0);
        assertEquals(0, UtilCalendar.compare("2025-03-01 09:05", "2025-03-01 09:05", pattern));
        // a button still showing its prompt never counts as a later time
        assertEquals(0, UtilCalendar.compare("请选择服务结束时间", "2025-03-01 09:05", pattern));
        String now = UtilDate.getCurrentTime(pattern);
        assertTrue(UtilCalendar.compare((UtilCalendar.getCurrentYear() + 1) + "-01-01 00:00", now, pattern) > 0);
    }
}
