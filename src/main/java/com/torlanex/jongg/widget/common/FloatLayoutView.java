/*
 * A TagFlowLayout that adds only the code and XML constructors, so children wrap into rows as
 * TagFlowLayout places them; the code constructor passes null attributes.
 */
package com.torlanex.jongg.widget.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jz.scaffold.tagflow.TagFlowLayout;

/** Lays its children out in rows, wrapping. */
public class FloatLayoutView extends TagFlowLayout {

    public FloatLayoutView(@NonNull Context context) {
        this(context, null);
    }

    public FloatLayoutView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
