/*
 * An AppCompatTextView subclass that adds no behavior; both constructors pass straight through to
 * AppCompatTextView.
 */
package com.jz.scaffold.jgjui.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.appcompat.widget.AppCompatTextView;

/** The app's TextView. */
public class JGJUITextView extends AppCompatTextView {

    public JGJUITextView(@NonNull Context context) {
        // Code-built instances go through the attribute constructor with null, so they get default
        // attributes.
        this(context, null);
    }

    public JGJUITextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
