package com.torlanex.library.base.utils;

import java.math.BigDecimal;

public class MathUtils {

    /** Compares two decimal numbers given as text; a text that is no number counts as 0. */
    public static int compareTo(String a, String b) {
        return toDecimal(a).compareTo(toDecimal(b));
    }

    private static BigDecimal toDecimal(String value) {
        try {
            return new BigDecimal(value.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }
}
