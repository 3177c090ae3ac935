/*
 * Validates strings: emptiness, mainland mobile numbers by pattern, and 18-digit ID numbers by
 * format, birth date and weighted check digit.
 */
package com.alnevex.me.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UtilString {
    private static final int[] CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CARD_CHECKS = "10X98765432";

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * 大陆手机号：1 开头，第二位 3-9，共 11 位
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * 18 位身份证号：地区码、真实的出生日期（不晚于今天）、顺序码，末位为 ISO 7064 MOD 11-2 校验码（X 可小写）
     */
    public static boolean isCardId(String id) {
        if (id == null || !id.matches("[1-9]\\d{16}[0-9Xx]")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // Non-lenient parsing rejects impossible days, such as a 30th of February, instead of
        // rolling them into the next month.
        format.setLenient(false);
        try {
            Date birth = format.parse(id.substring(6, 14));
            if (birth.after(new Date()) || birth.before(format.parse("18000101"))) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * CARD_WEIGHTS[i];
        }
        // Each of the first 17 digits is multiplied by its weight, and the sum mod 11 indexes
        // CARD_CHECKS. For example, a sum of 189 gives 189 % 11 = 2, so the last character must be
        // X or x.
        return Character.toUpperCase(id.charAt(17)) == CARD_CHECKS.charAt(sum % 11);
    }
}
