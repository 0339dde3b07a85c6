package com.jz.basic.imageloader;

import android.graphics.drawable.Drawable;

/** Told when a requested drawable is ready, before it is shown. */
public abstract class DrawableRequestListener {

    public abstract void onPreloadDrawable(Drawable resource);

    public void onLoadFailed() {
    }
}
