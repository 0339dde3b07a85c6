package com.jz.basic.tools.fastclick;

/** The time (ms) within which a second click counts as a repeat. */
public class FastClickConfig {

    private static long intervals = 500L;

    public static void setIntervals(long value) {
        intervals = value;
    }

    public static long getIntervals() {
        return intervals;
    }
}
