package com.jz.basic.tools.view;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringTools {

    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean checkTelephoneValidity(String telephone) {
        return telephone != null && MOBILE.matcher(telephone).matches();
    }

    /** The first mobile number in the text, or null. */
    public static String findTelephone(CharSequence text) {
        if (text == null) return null;
        Matcher m = Pattern.compile("(?<!\\d)1\\d{10}(?!\\d)").matcher(text);
        return m.find() ? m.group() : null;
    }
}
