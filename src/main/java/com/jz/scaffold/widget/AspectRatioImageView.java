/*
 * Keeps RadiusImageView's rounded clipping and replaces measuring when a ratio is set;
 * setAspectRatio requests a new layout so the change applies.
 */
package com.jz.scaffold.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jz.scaffold.roundimage.RadiusImageView;

/** A rounded image whose height is its width divided by the aspect ratio. */
public class AspectRatioImageView extends RadiusImageView {

    private float aspectRatio;

    public AspectRatioImageView(@NonNull Context context) {
        this(context, null);
    }

    public AspectRatioImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** width / height; 0 measures as a plain image. */
    public void setAspectRatio(float ratio) {
        aspectRatio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Takes the width spec's size whatever its mode and ignores the height spec; e.g. width
        // 300 and ratio 1.5 give height 200, with fractions truncated.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, (int) (width / aspectRatio));
    }
}
