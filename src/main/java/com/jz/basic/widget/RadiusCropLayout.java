/*
 * Clips a FrameLayout and its children to a rounded-rectangle outline, recomputed from the current
 * size each time the outline is queried.
 */
package com.jz.basic.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A frame that clips its content to rounded corners (a circle by default). */
public class RadiusCropLayout extends FrameLayout {
    /**
     * Negative means half the shorter side: 200×120 gives 60, a pill shape, and a square becomes a
     * circle.
     */
    private float radius = -1;

    public RadiusCropLayout(@NonNull Context context) {
        this(context, null);
    }

    public RadiusCropLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setClipToOutline(true);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                float r = radius < 0 ? Math.min(view.getWidth(), view.getHeight()) / 2f : radius;
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), r);
            }
        });
    }

    public void setRadius(float radius) {
        this.radius = radius;
        // Makes the outline provider run again so the new radius takes effect.
        invalidateOutline();
    }
}
