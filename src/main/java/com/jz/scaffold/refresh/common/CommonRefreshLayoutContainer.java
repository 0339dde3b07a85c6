/*
 * Behaves exactly as a FrameLayout: it adds only the two standard view constructors, the
 * one-argument form passing null attributes, and no behavior of its own.
 */
package com.jz.scaffold.refresh.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.widget.FrameLayout;

/** The app's refresh container. */
public class CommonRefreshLayoutContainer extends FrameLayout {

    public CommonRefreshLayoutContainer(@NonNull Context context) {
        this(context, null);
    }

    public CommonRefreshLayoutContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
