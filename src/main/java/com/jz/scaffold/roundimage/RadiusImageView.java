/*
 * Clips an image view to a rounded rectangle through its outline: the provider reads contentRadius
 * each time the outline is computed, and setContentRadius turns clipping on or off and requests a
 * new outline.
 */
package com.jz.scaffold.roundimage;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/** An image clipped to rounded corners. */
public class RadiusImageView extends AppCompatImageView {

    private int contentRadius;

    public RadiusImageView(@NonNull Context context) {
        this(context, null);
    }

    public RadiusImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline covers the whole view, padding included.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), contentRadius);
            }
        });
    }

    /** The corner radius in px. */
    public void setContentRadius(int radius) {
        contentRadius = radius;
        // A radius of 0 or less turns clipping off, so the image draws with square corners.
        setClipToOutline(radius > 0);
        invalidateOutline();
    }

    public int getContentRadius() {
        return contentRadius;
    }
}
