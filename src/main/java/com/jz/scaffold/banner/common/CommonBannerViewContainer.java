/*
 * A FrameLayout subclass with no behaviour of its own; the one-argument constructor hands on with
 * no attributes.
 */
package com.jz.scaffold.banner.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.widget.FrameLayout;

/** A container that shows banners. */
public class CommonBannerViewContainer extends FrameLayout {

    public CommonBannerViewContainer(@NonNull Context context) {
        this(context, null);
    }

    public CommonBannerViewContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
