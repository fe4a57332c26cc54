/* Stand-in for pickerview's DateUtil (org.jaaksi.pickerview.util), not served by any registry
 * (JCenter only): written from the app's calls. */
package org.jaaksi.pickerview.util;

import java.util.Calendar;

public class DateUtil {

    /** Midnight (local time) of the day holding time. */
    public static long getStartOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** Calendar days from the day of base to the day of time (0 = same day, 1 = the day after). */
    public static int getDayOffset(long time, long base) {
        return (int) Math.round((getStartOfDay(time) - getStartOfDay(base)) / 86400000d);
    }
}
