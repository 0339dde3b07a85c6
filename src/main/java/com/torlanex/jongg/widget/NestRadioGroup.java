package com.torlanex.jongg.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.widget.LinearLayout;

/** A radio group whose buttons may sit in nested layouts. */
public class NestRadioGroup extends LinearLayout {

    public NestRadioGroup(@NonNull Context context) {
        this(context, null);
    }

    public NestRadioGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
