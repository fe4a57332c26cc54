package com.zenvanor.zenvanor.android.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TimeUtilTest {

    /**
     * The date rules of the lists: a follow-up reminder is still ahead (grey) only when strictly later than now;
     * a month report ends on the month's last day; a withdrawal record of this month reads the same month text as
     * the current month ("本月").
     */
    @Test
    public void listDateRules() {
        assertTrue(TimeUtil.getTimeCompareSize("2024-06-01 10:00", "2024-06-01 10:01"));
        assertFalse(TimeUtil.getTimeCompareSize("2024-06-01 10:00", "2024-06-01 10:00"));
        assertFalse(TimeUtil.getTimeCompareSize("2024-06-01 10:00", "2024-06-01 09:59"));
        // A second value without a time part gives false, not later.
        assertFalse(TimeUtil.getTimeCompareSize("2024-06-01 10:00", "2024-06-01"));

        assertEquals(31, TimeUtil.getDaysOfMonth(2023, 12));
        assertEquals(30, TimeUtil.getDaysOfMonth(2023, 4));
        assertEquals(29, TimeUtil.getDaysOfMonth(2024, 2));
        // 1900 is divisible by 100 but not by 400, so it is not a leap year; 2000 is divisible by
        // 400, so it is.
        assertEquals(28, TimeUtil.getDaysOfMonth(1900, 2));
        assertEquals(29, TimeUtil.getDaysOfMonth(2000, 2));

        assertEquals(TimeUtil.getCurentMonth(), TimeUtil.parseTimeStringGetMonth(TimeUtil.getDate(System.currentTimeMillis())));
        // The month has no leading zero: "03" gives "3".
        assertEquals("3", TimeUtil.parseTimeStringGetMonth("2025-03-05 10:00:00"));
        assertEquals("2024年11月", TimeUtil.parseTimeStringGetYearAndMonth("2024-11-30 23:59:59"));
    }
}
