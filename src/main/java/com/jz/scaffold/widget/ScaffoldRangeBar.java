package com.jz.scaffold.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.View;

/** A bar with two thumbs that choose a range. */
public class ScaffoldRangeBar extends View {

    public ScaffoldRangeBar(@NonNull Context context) {
        this(context, null);
    }

    public ScaffoldRangeBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
