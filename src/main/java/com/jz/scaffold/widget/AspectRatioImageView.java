package com.jz.scaffold.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jz.scaffold.roundimage.RadiusImageView;

/** A rounded image with a fixed aspect ratio. */
public class AspectRatioImageView extends RadiusImageView {

    public AspectRatioImageView(@NonNull Context context) {
        this(context, null);
    }

    public AspectRatioImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
