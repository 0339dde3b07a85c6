/*
 * Two static date helpers: one counts calendar months between two year-month strings, and the
 * other turns a timestamp into a relative label by picking the first bucket that fits.
 */
package com.torlanex.jlongg.main.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtil {

    /** Months from start to end ("yyyy-M"), both included: "2024-1" to "2025-3" is 15. */
    public static int countMonths(String start, String end) throws ParseException {
        // A malformed string throws ParseException to the caller.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M", Locale.CHINA);
        Calendar from = Calendar.getInstance();
        from.setTime(format.parse(start));
        Calendar to = Calendar.getInstance();
        to.setTime(format.parse(end));
        return (to.get(Calendar.YEAR) - from.get(Calendar.YEAR)) * 12 + to.get(Calendar.MONTH) - from.get(Calendar.MONTH) + 1;
    }

    /** How long ago a time (ms) was: 刚刚, N分钟前, N小时前, 昨天, else its date. */
    public static String getPublishTime(long timeMillis) {
        long diff = System.currentTimeMillis() - timeMillis;
        // A future time gives a negative diff and also lands here.
        if (diff < 60_000L) return "刚刚";
        if (diff < 3_600_000L) return diff / 60_000L + "分钟前";
        Calendar today = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        // Integer division rounds down, so 90 minutes ago on the same day gives 1 hour.
        if (diff < 86_400_000L && today.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return diff / 3_600_000L + "小时前";
        }
        // Compares calendar dates, so 23:00 yesterday seen at 01:00 gives yesterday, not hours.
        today.add(Calendar.DAY_OF_YEAR, -1);
        if (today.get(Calendar.YEAR) == then.get(Calendar.YEAR) && today.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return "昨天";
        }
        boolean thisYear = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
        // Times from this year drop the year, and older ones keep it.
        return new SimpleDateFormat(thisYear ? "MM-dd" : "yyyy-MM-dd", Locale.CHINA).format(then.getTime());
    }
}
