/*
 * An AppCompatTextView that sets 60% opacity on touch down and full opacity on lift or cancel, but
 * only while enabled.
 */
package com.torlanex.library.base.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/** A TextView that dims while touched. */
public class TextViewTouchChangeAlpha extends AppCompatTextView {

    public TextViewTouchChangeAlpha(@NonNull Context context) {
        this(context, null);
    }

    public TextViewTouchChangeAlpha(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled()) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) setAlpha(0.6f);
            else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) setAlpha(1f);
        }
        // The result of super is returned unchanged, so clicks and long presses work as in any
        // TextView; the alpha change never consumes an event.
        return super.onTouchEvent(event);
    }
}
