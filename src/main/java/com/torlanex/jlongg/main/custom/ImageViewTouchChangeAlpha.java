/*
 * Sets alpha to 0.6 on press and back to 1 on release or cancel, then passes every event on to the
 * normal touch handling.
 */
package com.torlanex.jlongg.main.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/** An ImageView that dims while touched. */
public class ImageViewTouchChangeAlpha extends AppCompatImageView {

    public ImageViewTouchChangeAlpha(Context context) {
        // Delegates to the two-argument constructor with no attributes.
        this(context, null);
    }

    public ImageViewTouchChangeAlpha(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view skips the alpha change.
        if (isEnabled()) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) setAlpha(0.6f);
            else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) setAlpha(1f);
        }
        // The dimming never consumes an event; the result is the base class's, so clicks work as
        // usual.
        return super.onTouchEvent(event);
    }
}
