/*
 * A LinearLayout subclass that adds no behavior; both constructors pass straight through to
 * LinearLayout.
 */
package com.jz.scaffold.jgjui.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.widget.LinearLayout;

/** The app's LinearLayout. */
public class JGJUILinearLayout extends LinearLayout {

    public JGJUILinearLayout(@NonNull Context context) {
        // Code-built instances go through the attribute constructor with null, so they get default
        // attributes.
        this(context, null);
    }

    public JGJUILinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
