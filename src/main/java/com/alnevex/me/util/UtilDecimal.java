/*
 * Number helpers: parsing a user-typed amount that never throws, and rounding a float to a fixed
 * number of decimals.
 */
package com.alnevex.me.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class UtilDecimal {
    /**
     * 解析用户输入的金额；空或不是数字时为 0
     */
    public static float parseFloat(String s) {
        if (s == null) {
            return 0;
        }
        try {
            // BigDecimal parsing rejects "1,000", "" and "abc" with NumberFormatException, giving
            // 0; surrounding spaces are trimmed first.
            return new BigDecimal(s.trim()).floatValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 四舍五入保留 scale 位小数，如 123.456 → 123.46
     */
    public static float formatFloat(float value, int scale) {
        // Going through Float.toString rounds the printed value: 2.675f becomes "2.675" and then
        // 2.68, instead of using the float's binary expansion.
        return new BigDecimal(Float.toString(value)).setScale(scale, RoundingMode.HALF_UP).floatValue();
    }
}
