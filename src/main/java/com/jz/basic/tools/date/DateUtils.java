/*
 * Compares and formats millisecond times by calendar day in the default time zone, using the
 * private dayStart, which returns the local midnight of a time's day.
 */
package com.jz.basic.tools.date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /** Whether the time (ms) falls on today. */
    public static boolean isToady(long time) {
        Calendar now = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        // Matching the day of year alone would also match the same date in other years.
        return now.get(Calendar.YEAR) == c.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == c.get(Calendar.DAY_OF_YEAR);
    }

    /** Calendar days from start to end (ms). */
    public static int getDifferDays(long start, long end) {
        // Rounding absorbs days of 23 or 25 hours at clock changes; a start after end gives a
        // negative count.
        return (int) Math.round((dayStart(end) - dayStart(start)) / 86_400_000.0);
    }

    /** The end of today (23:59:59.999) in ms. */
    public static long getExpireTimeStamp() {
        return dayStart(System.currentTimeMillis()) + 86_400_000L - 1;
    }

    public static String long2String(String pattern, long time) {
        // A new formatter is made on each call, so no formatter is shared between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    private static long dayStart(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
