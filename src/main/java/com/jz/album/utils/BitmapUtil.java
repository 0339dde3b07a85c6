/*
 * Decodes an image file at a power-of-two sample size, chosen from its bounds (read first without
 * pixels) and the screen size.
 */
package com.jz.album.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.DisplayMetrics;

public class BitmapUtil {
    /** The image, scaled down by powers of two to about the screen's size; null when unreadable. */
    public static Bitmap getFitSampleBitmap(Context context, String path) {
        if (TextUtils.isEmpty(path)) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A file that cannot be decoded leaves the bounds at -1, so it returns null here.
        if (options.outWidth <= 0 || options.outHeight <= 0) return null;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int sample = 1;
        // Halving continues only while both sides stay at least the screen size; for example,
        // 5000x5000 on a 1080x2340 screen gives sample 2 and decodes at 2500x2500.
        while (options.outWidth / (sample * 2) >= metrics.widthPixels && options.outHeight / (sample * 2) >= metrics.heightPixels) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
