/*
 * Parses trimmed text into numbers and returns 0 for null or unparsable input: " 3.5 " gives 3.5,
 * "abc" gives 0.
 */
package com.torlanex.library.base.utils;

public class ClassConvertUtil {

    public static double stringToDouble(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static float stringToFloat(String value) {
        try {
            return Float.parseFloat(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
