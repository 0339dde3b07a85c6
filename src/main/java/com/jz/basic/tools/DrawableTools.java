/*
 * Loads drawables, vector ones included, through AppCompat with their bounds set to their
 * intrinsic size, and tints them; both methods return null when the resource yields no drawable.
 */
package com.jz.basic.tools;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableTools {

    public static Drawable getVectorDrawable(Context context, @DrawableRes int res) {
        Drawable d = AppCompatResources.getDrawable(context, res);
        // Bounds must be set before the drawable is drawn directly or passed to
        // setCompoundDrawables.
        if (d != null) d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        return d;
    }

    /** The drawable tinted with the colour. */
    public static Drawable getVectorColorDrawable(Context context, @DrawableRes int res, @ColorInt int color) {
        Drawable d = getVectorDrawable(context, res);
        if (d == null) return null;
        // mutate keeps the tint off other drawables loaded from the same resource.
        d = DrawableCompat.wrap(d.mutate());
        DrawableCompat.setTint(d, color);
        return d;
    }
}
