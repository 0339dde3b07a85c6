package com.jz.scaffold.navbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.widget.FrameLayout;

/** A title bar with a back button. */
public class NavbarView extends FrameLayout {

    public NavbarView(@NonNull Context context) {
        this(context, null);
    }

    public NavbarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
