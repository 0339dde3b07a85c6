/*
 * Adds nothing to AppCompatTextView beyond the two view constructors, so its compound drawables
 * are set through the standard TextView attributes and methods.
 */
package com.jz.scaffold.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.appcompat.widget.AppCompatTextView;

/** A TextView with compound drawables. */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(@NonNull Context context) {
        this(context, null);
    }

    public DrawableTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
