/*
 * Receives getShareBitmap's outcome: either the ready bitmap or the error.
 */
package com.jz.basic.listener;

import android.graphics.Bitmap;

public interface BitMapResultListener {
    void onBitmapReady(Bitmap bitmap);

    void onBitmapError(Exception error);
}
