package com.alnevex.me.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules the app's forms check their input with (registration, real-name auth, amounts). */
public class FormRulesTest {

    @Test
    public void cardIdNeedsARealPastBirthDateAndTakesALowerCaseX() {
        // Eighteen characters, with the last as a check character, here a lower-case x.
        assertTrue(UtilString.isCardId("11010519491231002x"));
        assertFalse(UtilString.isCardId("110101200102290015"));  // right check digit, but no 2001-02-29
        assertFalse(UtilString.isCardId("110101300001010019"));  // born in the future
    }

    @Test
    public void amountsRoundHalfUpOnTheirDecimalDigits() {
        // 1.005f is 1.00499999... in binary
        assertEquals(1.01f, UtilDecimal.formatFloat(1.005f, 2), 0);
    }
}
