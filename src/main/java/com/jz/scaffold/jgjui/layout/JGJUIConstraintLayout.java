/*
 * A ConstraintLayout subclass that adds no behavior; both constructors pass straight through to
 * ConstraintLayout.
 */
package com.jz.scaffold.jgjui.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The app's ConstraintLayout. */
public class JGJUIConstraintLayout extends ConstraintLayout {

    public JGJUIConstraintLayout(@NonNull Context context) {
        // Code-built instances go through the attribute constructor with null, so they get default
        // attributes.
        this(context, null);
    }

    public JGJUIConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
