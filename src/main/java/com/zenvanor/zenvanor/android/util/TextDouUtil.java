package com.zenvanor.zenvanor.android.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Text helpers for display and request values: empty checks and money/number formatting.
 */
public class TextDouUtil {

    /** Null, empty or blank. */
    public static boolean IsEmpty(String str) {
        return ValidateUtils.isEmpty(str);
    }

    /** The text, or "" when it is empty. */
    public static String IsEmptyAndGetStr(String str) {
        return IsEmpty(str) ? "" : str;
    }

    /** The text followed by a space (a separator for the next part of an address), or "" when it is empty. */
    public static String IsEmptyAndGetStr2(String str) {
        return IsEmpty(str) ? "" : str + " ";
    }

    /**
     * Groups the integer part of a number string by thousands and keeps its decimals as given,
     * e.g. "1234567.5" gives "1,234,567.5" and "12" gives "12". Text that is not a number is
     * returned unchanged.
     */
    public static String getStr(String str) {
        if (IsEmpty(str)) {
            return "";
        }
        String number = str.trim();
        String sign = "";
        // The minus sign is kept apart so the digit check and grouping see digits only: "-1234"
        // gives "-1,234".
        if (number.startsWith("-")) {
            sign = "-";
            number = number.substring(1);
        }
        int point = number.indexOf('.');
        String integer = point < 0 ? number : number.substring(0, point);
        String decimals = point < 0 ? "" : number.substring(point);
        // The integer part needs at least one digit, so ".5", "1e3" and "1,234" come back
        // unchanged and untrimmed. "12." is kept as "12.".
        if (!integer.matches("\\d+") || !decimals.matches("(\\.\\d*)?")) {
            return str;
        }
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < integer.length(); i++) {
            // A comma goes before each digit that starts a group of three counted from the right.
            // For "1234567" that is at i=1 and i=4.
            if (i > 0 && (integer.length() - i) % 3 == 0) {
                grouped.append(',');
            }
            grouped.append(integer.charAt(i));
        }
        return sign + grouped + decimals;
    }

    /**
     * A money amount of any size with thousands grouping and exactly two decimals (half up),
     * e.g. "1234567.005" gives "1,234,567.01". Text that is not a number is returned unchanged.
     */
    public static String getBigMoney(String str) {
        if (IsEmpty(str)) {
            // Empty input gives "0.00", whereas getStr gives "".
            return "0.00";
        }
        try {
            // Rounding is done here, so DecimalFormat's own HALF_EVEN rounding never applies.
            // Exponent forms parse too: "1E+3" gives "1,000.00".
            BigDecimal money = new BigDecimal(str.trim()).setScale(2, BigDecimal.ROUND_HALF_UP);
            // Separators follow the default locale, so some locales print "1.234.567,01".
            return new DecimalFormat(",##0.00").format(money);
        } catch (NumberFormatException e) {
            return str;
        }
    }

    /** v1 / v2 rounded half up to scale decimals, as plain text. */
    public static String div(String v1, String v2, int scale) {
        // div("10", "3", 2) gives "3.33". A zero v2 throws ArithmeticException, and non-numeric
        // text throws NumberFormatException.
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** v1 / v2 rounded half up to scale decimals. */
    public static double div(int v1, double v2, int scale) {
        BigDecimal b1 = new BigDecimal(v1);
        // Double.toString keeps the decimal as printed: 0.1 stays 0.1, not its longer binary
        // expansion. div(1, 3.0, 2) gives 0.33.
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
