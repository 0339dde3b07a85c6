package com.jz.pickerview.configure;

import java.util.Calendar;

/**
 * How a date picker shows: which wheels (year, month, day, hour, minute, second), the range, and
 * who hears each change (milliseconds of the picked time).
 */
public class PickerOptions {
    public interface OnTimeSelectChangeListener {
        void onTimeSelectChanged(long timeInMillis);
    }

    public boolean[] type = {true, true, true, false, false, false};
    public int itemVisibleCount = 5;
    public boolean alphaGradient;
    public Calendar startDate;
    public Calendar endDate;
    public OnTimeSelectChangeListener timeSelectChangeListener;
}
