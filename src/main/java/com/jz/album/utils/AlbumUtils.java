/*
 * Turns a uri into a file path: a file uri gives its own path, and any other uri is queried
 * through the ContentResolver for its data column.
 */
package com.jz.album.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class AlbumUtils {
    /** The file path of a file or media uri; "" when unknown. */
    public static String getRealPathFromURI(ContentResolver resolver, Uri uri, boolean image) {
        if (uri == null) return "";
        if ("file".equals(uri.getScheme())) return uri.getPath();
        String column = image ? MediaStore.Images.Media.DATA : MediaStore.MediaColumns.DATA;
        // try-with-resources closes the cursor, and a null cursor is allowed.
        try (Cursor cursor = resolver.query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                return path == null ? "" : path;
            }
        } catch (RuntimeException e) {
            return "";
        }
        return "";
    }
}
