package com.jz.scaffold.roundimage;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.appcompat.widget.AppCompatImageView;

/** An image with rounded corners. */
public class RadiusImageView extends AppCompatImageView {

    public RadiusImageView(@NonNull Context context) {
        this(context, null);
    }

    public RadiusImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
