/*
 * Resolves theme attributes to colours and formats the primary colour as a hex string.
 */
package com.jz.basic.tools;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

public class ThemeUtils {

    /** The colour that a theme attribute of the context names. */
    public static int getThemeColor(Context context, @AttrRes int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        // A resource reference is looked up as a colour resource; otherwise data holds the literal
        // colour value.
        return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
    }

    /** The theme's primary colour as "#RRGGBB". */
    public static String themeColor2String(Context context) {
        // Masking drops the alpha byte: 0xFF3F51B5 formats as "#3F51B5", zero-padded to six
        // digits.
        return String.format("#%06X", 0xFFFFFF & getThemeColor(context, androidx.appcompat.R.attr.colorPrimary));
    }

    public static Drawable getDrawable(Context context, @DrawableRes int res) {
        return ContextCompat.getDrawable(context, res);
    }
}
