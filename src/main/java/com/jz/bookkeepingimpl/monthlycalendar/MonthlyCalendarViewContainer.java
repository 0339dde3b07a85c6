package com.jz.bookkeepingimpl.monthlycalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Where the bookkeeping head puts its month calendar. */
public class MonthlyCalendarViewContainer extends FrameLayout {

    public MonthlyCalendarViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
