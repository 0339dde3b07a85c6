package com.jz.common.utils;

import android.content.Context;
import android.util.Log;

/**
 * The app's log service: lines at or above the configured level go to the system log.
 * Levels as android.util.Log (2 verbose .. 6 error).
 */
public class LogProducerUtil {
    private static final LogProducerUtil INSTANCE = new LogProducerUtil();
    private int configLevel = getLowestLevel();

    public static LogProducerUtil getInstance() {
        return INSTANCE;
    }

    public int getLowestLevel() {
        return Log.VERBOSE;
    }

    public void initLogService(Context context, int level) {
        setConfigLevel(level);
    }

    public void setConfigLevel(int level) {
        configLevel = level;
    }

    public void log(int level, String tag, String message) {
        if (level >= configLevel) Log.println(level, tag, message);
    }
}
