/*
 * Converts between dp, sp and px and reads screen and status-bar sizes, all from one
 * DisplayMetrics lookup that falls back to the system resources when the context is null.
 */
package com.jz.basic.tools;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DisplayUtils {

    private static DisplayMetrics metrics(Context context) {
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int px2dp(Context context, int px) {
        return px2dp(context, (float) px);
    }

    /**
     * Adding 0.5 before the int cast rounds to nearest for non-negative input: 10 dp at density
     * 2.75 gives 27.5 + 0.5, so 28 px.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / metrics(context).density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * metrics(context).scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** A text size (sp) in px under the user's font scale, capped at 1.3 times. */
    public static float getScaledTextSize(Context context, float sp) {
        DisplayMetrics m = metrics(context);
        // scaledDensity / density is the user's font scale. At density 3 and scaledDensity 4.5 it
        // is 1.5, which is capped to 1.3, so 14 sp gives 14 × 3 × 1.3 = 54.6 px, left unrounded,
        // unlike sp2px.
        float scale = Math.min(m.scaledDensity / m.density, 1.3f);
        return sp * m.density * scale;
    }
}
