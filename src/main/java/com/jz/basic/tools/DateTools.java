/*
 * Gives the start of the current day in the default time zone by zeroing a calendar's time-of-day
 * fields.
 */
package com.jz.basic.tools;

import java.util.Calendar;

public class DateTools {

    /** Today's 00:00 in milliseconds. */
    public static long todayMidnight() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
