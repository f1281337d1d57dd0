/*
 * Converts loosely typed input to numbers and numbers to display text: int and long parsing with
 * fallbacks, count formatting in units of ten thousand, and seconds to a minutes:seconds clock.
 * calculate and calculateUnit share toDecimal and the same 10000 threshold, so for the same input
 * the number and its unit always match.
 */
package com.dallalio.live.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * 字符串与数字的转换
 */
public class StringUtils {

    private StringUtils() {
    }

    private static class SingletonHolder {
        private static final StringUtils instance = new StringUtils();
    }

    public static StringUtils getInsatance() {
        return SingletonHolder.instance;
    }

    /**
     * 转 int，空或不是整数时为 0
     */
    public int toInt(Object obj) {
        return toInt(obj, 0);
    }

    /**
     * 转 int，空或不是整数时返回 defValue
     */
    public int toInt(Object obj, int defValue) {
        if (obj == null) {
            return defValue;
        }
        try {
            // Trimming lets " 12 " parse as 12; decimals such as "1.5" and values beyond int range
            // throw and fall back to defValue.
            return Integer.parseInt(obj.toString().trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /**
     * 转 long，空或不是整数时为 0
     */
    public long toLong(String str) {
        if (str == null) {
            return 0;
        }
        try {
            // Values outside long range, such as twenty nines, also throw and end up as 0.
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 数量的显示值：满一万按"万"计，最多保留两位小数，如 15000 → "1.5"，3000 → "3000"
     */
    public String calculate(String num) {
        BigDecimal value = toDecimal(num);
        if (value.compareTo(TEN_THOUSAND) >= 0) {
            // Scale 2 with DOWN truncates rather than rounds: 12345 becomes 1.2345 cut to 1.23,
            // and 15000 becomes 1.50.
            value = value.divide(TEN_THOUSAND, 2, RoundingMode.DOWN);
        }
        // toPlainString avoids the exponent form that stripping can produce, so 3000 prints as
        // "3000" rather than "3E+3"; unparseable input yields "0".
        return value.stripTrailingZeros().toPlainString();
    }

    /**
     * 与 calculate 配套的单位：满一万为 "万"，否则为空
     */
    public String calculateUnit(String num) {
        return toDecimal(num).compareTo(TEN_THOUSAND) >= 0 ? "万" : "";
    }

    /**
     * 秒数转 "分:秒"，如 125 → "02:05"
     */
    public static String getTime(int second) {
        if (second < 0) {
            second = 0;
        }
        // Minutes are not carried into hours, so 3725 seconds gives "62:05"; Locale.US keeps the
        // digits ASCII.
        return String.format(Locale.US, "%02d:%02d", second / 60, second % 60);
    }

    private static final BigDecimal TEN_THOUSAND = new BigDecimal(10000);

    /**
     * Null or non-numeric text counts as zero, which keeps both callers below the ten-thousand
     * threshold.
     */
    private static BigDecimal toDecimal(String num) {
        if (num == null) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(num.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
