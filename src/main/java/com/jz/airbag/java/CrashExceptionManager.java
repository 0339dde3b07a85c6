package com.jz.airbag.java;

import android.content.Context;
import android.util.Log;

import com.jz.airbag.ICrashHandler;

/**
 * Catches uncaught Java exceptions: the handler is told first, then the handler that was there
 * before (the system's, which ends the process) runs as it would have.
 */
public class CrashExceptionManager {

    public void init(Context context, ICrashHandler handler) {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            try {
                handler.onCrash("java", Log.getStackTraceString(throwable));
            } finally {
                if (previous != null) previous.uncaughtException(thread, throwable);
            }
        });
    }
}
