/*
 * A GridView that adds only the code and XML constructors; the code constructor passes null
 * attributes to the XML one.
 */
package com.torlanex.jongg.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.widget.GridView;

/** A grid with lines between its cells. */
public class LineGridView extends GridView {

    public LineGridView(@NonNull Context context) {
        this(context, null);
    }

    public LineGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
