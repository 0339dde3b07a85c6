/*
 * Behaves as a plain AppCompatTextView; only the two view constructors are defined, and any shaped
 * background comes from its attributes or callers.
 */
package com.jz.scaffold.sharpview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.appcompat.widget.AppCompatTextView;

/** A TextView on a shaped background. */
public class SharpView extends AppCompatTextView {

    public SharpView(@NonNull Context context) {
        this(context, null);
    }

    public SharpView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
