package com.hcs.uclient.utils;

public class StrUtil {

    /** Null, empty, blank or the text "null". */
    public static boolean isNull(String value) {
        return value == null || value.trim().isEmpty() || "null".equalsIgnoreCase(value.trim());
    }
}
