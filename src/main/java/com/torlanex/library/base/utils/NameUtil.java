package com.torlanex.library.base.utils;

public class NameUtil {

    /** The name cut to max characters, then "...". */
    public static String setName(String name, int max) {
        if (name == null) return "";
        return name.length() > max ? name.substring(0, max) + "..." : name;
    }
}
