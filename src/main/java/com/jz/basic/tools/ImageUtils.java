/*
 * Reads image sizes with a bounds-only decode and writes downsampled JPEG copies into the app's
 * cache directory.
 */
package com.jz.basic.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    private static final int MAX_SIDE = 1280;

    /** A copy of the image scaled to at most 1280 px a side, as JPEG in the cache; its path. */
    public static String fitCompress(Context context, String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        int sample = 1;
        while (Math.max(o.outWidth, o.outHeight) / sample > MAX_SIDE) sample *= 2;
        o.inJustDecodeBounds = false;
        o.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, o);
        // On a failed decode or write, the caller gets the original path back.
        if (bitmap == null) return path;
        File out = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            return out.getAbsolutePath();
        } catch (IOException e) {
            return path;
        }
    }

    /** {width, height} of the image file, or null. */
    public static int[] getBitmapWidthAndHeight(String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        // outWidth stays non-positive when the file can't be decoded.
        return o.outWidth > 0 ? new int[]{o.outWidth, o.outHeight} : null;
    }
}
