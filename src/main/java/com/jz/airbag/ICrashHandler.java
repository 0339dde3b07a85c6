package com.jz.airbag;

/** Told of a crash: its kind ("java", or "signal N") and its stack. */
public interface ICrashHandler {
    void onCrash(String type, String stack);
}
