/*
 * Paints the crop overlay: a translucent dark layer over the whole area with a hole in the frame's
 * shape, then a white outline of the frame. The drawing is static so CropImageView can reuse it on
 * its own canvas. This view only keeps a frame and a shape to pass to it.
 */
package com.jz.album.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dims everything but the crop frame (a rectangle or a circle) and outlines the frame.
 */
public class CropOverlayView extends View {
    public enum CropShape {
        RECTANGLE, CIRCLE
    }

    private final RectF frame = new RectF();
    private CropShape shape = CropShape.RECTANGLE;

    public CropOverlayView(Context context) {
        this(context, null);
    }

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFrame(RectF frame, CropShape shape) {
        // The frame is copied into this view's own rectangle, so later changes to the caller's
        // object don't move the overlay.
        this.frame.set(frame);
        this.shape = shape;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawOverlay(canvas, getWidth(), getHeight(), frame, shape);
    }

    static void drawOverlay(Canvas canvas, int width, int height, RectF frame, CropShape shape) {
        Path outside = new Path();
        // With even-odd filling, the area inside both the view rectangle and the frame is covered
        // twice and left unfilled, which cuts the hole.
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, width, height, Path.Direction.CW);
        if (shape == CropShape.CIRCLE) {
            // The radius is half the width, so a circle needs a square frame.
            outside.addCircle(frame.centerX(), frame.centerY(), frame.width() / 2, Path.Direction.CW);
        } else {
            outside.addRect(frame, Path.Direction.CW);
        }
        Paint dim = new Paint(Paint.ANTI_ALIAS_FLAG);
        dim.setColor(0x99000000);
        canvas.drawPath(outside, dim);
        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(3);
        line.setColor(Color.WHITE);
        if (shape == CropShape.CIRCLE) {
            canvas.drawCircle(frame.centerX(), frame.centerY(), frame.width() / 2, line);
        } else {
            canvas.drawRect(frame, line);
        }
    }
}
