/*
 * Receives a crop's result: the cropped bitmap, or the failure's cause.
 */
package com.jz.album.mInterface;

import android.graphics.Bitmap;

public interface BitmapCropCallback {
    void onBitmapCropped(Bitmap bitmap);

    void onCropFailure(Throwable e);
}
