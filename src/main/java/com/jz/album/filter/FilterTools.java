/*
 * Gives each filter type a display title and a ColorMatrix. apply draws the source through that
 * matrix into a new ARGB_8888 bitmap of the same size and leaves the source untouched.
 */
package com.jz.album.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/** The image filters: each is a colour matrix. */
public class FilterTools {
    public enum FilterType {
        NO_FILTER("原图"), GRAY("黑白"), WARM("暖色"), COOL("冷色");

        public final String title;

        FilterType(String title) {
            this.title = title;
        }
    }

    public static ColorMatrix matrixOf(FilterType type) {
        ColorMatrix matrix = new ColorMatrix();
        switch (type) {
            case GRAY:
                // Saturation 0 maps each pixel to its luminance, giving grey.
                matrix.setSaturation(0);
                break;
            case WARM:
                // Channels are multiplied, and results are clamped to 255; for example, red 200
                // becomes 230 and blue 200 becomes 170.
                matrix.setScale(1.15f, 1.05f, 0.85f, 1f);
                break;
            case COOL:
                matrix.setScale(0.85f, 1.0f, 1.15f, 1f);
                break;
            // NO_FILTER keeps the identity matrix, so apply still returns an unchanged copy.
            default:
                break;
        }
        return matrix;
    }

    /** A new bitmap of the source through the filter. */
    public static Bitmap apply(Bitmap source, FilterType type) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrixOf(type)));
        // The source is drawn at the origin without scaling, so every pixel maps one to one.
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }
}
