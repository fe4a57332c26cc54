/*
 * Converts between date strings and Date objects using a caller-supplied SimpleDateFormat pattern,
 * building a new formatter each call and reporting bad or missing input as null or an empty string
 * rather than throwing.
 */
package com.example.timeselector.Util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    /**
     * String => Date
     */
    public static Date parse(String dateStr, String format) {
        if (TextUtil.isEmpty(dateStr)) {
            return null;
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            try {
                // Text that does not match the pattern, such as "2020/01/02" against "yyyy-MM-dd",
                // throws ParseException, which is printed and turned into null.
                return simpleDateFormat.parse(dateStr);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Date => String
     */
    public static String format(Date date, String format) {
        if (date != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            return simpleDateFormat.format(date);
        } else {
            return "";
        }
    }
}
