package com.zenvanor.zenvanor.android.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MoneyUtil {

    /**
     * Formats an amount with a DecimalFormat pattern, e.g. (",###,##0.00", "1234.5") gives
     * "1,234.50". An empty or non-numeric amount is returned as given.
     */
    public static String parseMoney(String pattern, String money) {
        if (ValidateUtils.isEmpty(money)) {
            return money;
        }
        try {
            // The trim lets " 12.5 " parse. BigDecimal rejects grouping commas, so "1,234" comes
            // back unformatted. DecimalFormat uses the default locale's separators.
            return new DecimalFormat(pattern).format(new BigDecimal(money.trim()));
        } catch (NumberFormatException e) {
            return money;
        }
    }

    /** True when the text is an amount above zero. */
    public static boolean isAvailableMoney(String money) {
        try {
            // Only NumberFormatException is caught. "0" and "-1" give false and "0.01" gives true.
            return new BigDecimal(money.trim()).compareTo(BigDecimal.ZERO) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
