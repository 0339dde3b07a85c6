package com.jz.scaffold.edittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.widget.FrameLayout;

/** A search box with a clear button. */
public class CommonSearchEditTextContainer extends FrameLayout {

    public CommonSearchEditTextContainer(@NonNull Context context) {
        this(context, null);
    }

    public CommonSearchEditTextContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
