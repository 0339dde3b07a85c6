/*
 * Converts whole dp to pixels by the display density, rounding positive results to the nearest
 * pixel.
 */
package com.jz.album.utils;

import android.content.Context;

public class DpiUtil {
    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
