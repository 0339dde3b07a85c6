/*
 * Parses numbers leniently, shortens text, and builds spannable text that colours, sizes or bolds
 * the first match of given substrings.
 */
package com.jz.basic.tools;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.util.List;

public class StringUtils {

    /**
     * Null, blank, out-of-range or non-numeric text all end in a runtime exception and give 0;
     * surrounding spaces are trimmed, so " 42 " gives 42.
     */
    public static int stringToInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static long stringToLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    /** At most max characters, then "...". */
    public static String setTextViewEllipsizeEnd(String text, int max) {
        if (text == null) return "";
        // For example, "abcdef" with max 3 gives "abc...", so the result can be up to three
        // characters longer than max.
        return text.length() > max ? text.substring(0, max) + "..." : text;
    }

    /** Colours the first occurrence of target. */
    public static CharSequence setSpanColorStr(Context context, String text, String target, int color) {
        SpannableString s = new SpannableString(text);
        // A null target, or one that is not found, leaves the text unstyled.
        int start = target == null ? -1 : text.indexOf(target);
        if (start >= 0) s.setSpan(new ForegroundColorSpan(color), start, start + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    /** Colours, sizes (sp) and optionally bolds the first occurrence of each target. */
    public static CharSequence setSpanColorAndSize(String text, List<String> targets, int color, int sizeSp, boolean bold) {
        SpannableString s = new SpannableString(text);
        // Targets are styled independently, so overlapping ones stack their spans; targets not in
        // the text are skipped.
        for (String target : targets) {
            int start = text.indexOf(target);
            if (start < 0) continue;
            int end = start + target.length();
            s.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The true flag reads sizeSp as density-independent pixels, which AbsoluteSizeSpan
            // scales by density only.
            s.setSpan(new AbsoluteSizeSpan(sizeSp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (bold) s.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }
}
