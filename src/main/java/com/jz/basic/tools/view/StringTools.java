/*
 * Matches numbers made of a 1 followed by ten digits: the whole string for validation, and
 * embedded in text for extraction.
 */
package com.jz.basic.tools.view;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringTools {

    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean checkTelephoneValidity(String telephone) {
        return telephone != null && MOBILE.matcher(telephone).matches();
    }

    /** The mobile numbers in the text, in order. */
    public static List<String> findTelephone(CharSequence text) {
        List<String> found = new ArrayList<>();
        if (text == null) return found;
        // The lookarounds reject runs inside longer digit sequences: in "a13800138000b" the number
        // is found, while in "213800138000" nothing is.
        Matcher m = Pattern.compile("(?<!\\d)1\\d{10}(?!\\d)").matcher(text);
        while (m.find()) {
            found.add(m.group());
        }
        return found;
    }
}
