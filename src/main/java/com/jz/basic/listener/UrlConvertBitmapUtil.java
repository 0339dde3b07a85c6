/*
 * getShareBitmap passes a usable bitmap straight through and fails at once on a missing URL.
 * Otherwise it loads the URL with Glide and reports through the listener. compressBitmap shrinks a
 * bitmap's JPEG encoding in two stages: first lowering quality, then halving the size.
 */
package com.jz.basic.listener;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;

/** Turns an image URL into a bitmap (for sharing). */
public class UrlConvertBitmapUtil {

    private static final int THUMB_LIMIT = 32 * 1024;

    /** A given bitmap is used as it is; otherwise the URL is loaded. */
    public static void getShareBitmap(@Nullable Bitmap bitmap, String url, Context context, LifecycleOwner owner,
                                      BitMapResultListener listener) {
        // A recycled bitmap can't be drawn, so it falls through to loading the URL.
        if (bitmap != null && !bitmap.isRecycled()) {
            listener.onBitmapReady(bitmap);
            return;
        }
        if (url == null || url.isEmpty()) {
            listener.onBitmapError(new IllegalArgumentException("no image url"));
            return;
        }
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                listener.onBitmapReady(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                listener.onBitmapError(new IllegalStateException("image load failed: " + url));
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /** JPEG bytes of the bitmap, lowered in quality and then scaled down until under 32 KB (a share thumbnail's limit). */
    public static byte[] compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        // Tries quality 100, 90 and so on down to 10, stopping at the first result within 32 KB.
        // After 10 the counter reaches 0 and the loop ends.
        do {
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        } while (out.size() > THUMB_LIMIT && quality > 0);
        // Each pass halves both sides and encodes at quality 10, for example 1000x800 to 500x400
        // to 250x200. It stops once a side reaches 1 px and returns whatever size that gives.
        while (out.size() > THUMB_LIMIT && bitmap.getWidth() > 1 && bitmap.getHeight() > 1) {
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 10, out);
        }
        return out.toByteArray();
    }
}
