/*
 * Writes a bitmap as a JPEG file under the app's own pictures folder and returns its file URI. It
 * returns null when the folder can't be made or the write fails.
 */
package com.jz.album.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MediaUtils {
    /** Saves the bitmap as a JPEG in the app's pictures folder; null when it can't be written. */
    public static Uri saveBitmapToAlbum(Bitmap bitmap, Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files folder is used then.
        if (dir == null) dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        if (!dir.exists() && !dir.mkdirs()) return null;
        File file = new File(dir, "edit_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return null;
        }
        return Uri.fromFile(file);
    }
}
