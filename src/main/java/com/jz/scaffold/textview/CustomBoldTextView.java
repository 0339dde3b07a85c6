/*
 * Thickens text by stroking each glyph's outline as well as filling it, with a 0.8 px stroke on
 * the view's own paint; this matches what setTextBoldDefault applies to any TextView.
 */
package com.jz.scaffold.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.appcompat.widget.AppCompatTextView;

/** A TextView drawn in the app's default bold. */
public class CustomBoldTextView extends AppCompatTextView {

    public CustomBoldTextView(@NonNull Context context) {
        this(context, null);
    }

    public CustomBoldTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        getPaint().setStyle(android.graphics.Paint.Style.FILL_AND_STROKE);
        getPaint().setStrokeWidth(0.8f);
    }
}
