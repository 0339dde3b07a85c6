/*
 * Makes an AppCompatTextView drop to 60% opacity while pressed and return to full opacity on
 * release; setClickChangeBackground(false) stops the change.
 */
package com.torlanex.jongg.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.appcompat.widget.AppCompatTextView;

/** A TextView with compound drawables that may dim while pressed. */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(@NonNull Context context) {
        this(context, null);
    }

    public DrawableTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean clickChangeBackground = true;

    /** Whether the view dims while pressed. */
    public void setClickChangeBackground(boolean change) {
        clickChangeBackground = change;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // drawableStateChanged runs on every drawable-state change, press and release included, so
        // alpha follows isPressed; turning the flag off mid-press leaves alpha at 0.6.
        if (clickChangeBackground) setAlpha(isPressed() ? 0.6f : 1f);
    }
}
