/*
 * With the crop UI on, the view draws CropOverlayView's shared overlay around a frame sized from
 * the crop option. crop maps that frame through the inverted image matrix into bitmap pixels,
 * clips it to the bitmap, cuts it out and rounds it for a circle shape. The outcome goes to the
 * callback at once, on the calling thread.
 */
package com.jz.album.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.jz.album.builder.CropImageOption;
import com.jz.album.mInterface.BitmapCropCallback;

/**
 * Shows the image fitted in the view; with the crop UI on, a crop frame in the middle, and
 * {@link #crop} cuts out the part of the image under the frame.
 */
public class CropImageView extends AppCompatImageView {
    private boolean cropUI;
    private CropImageOption option = new CropImageOption.Builder().build();

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setCropUI(boolean cropUI) {
        this.cropUI = cropUI;
        invalidate();
    }

    public void setCropImageOption(CropImageOption option) {
        this.option = option;
        invalidate();
    }

    public void reset() {
        setCropUI(false);
    }

    /** The frame in view pixels: centred, no larger than the view. */
    public RectF getCropFrame() {
        // A circle uses its diameter for both sides. For example, in a 1080x1920 view a rectangle
        // of 800x600 gives the frame (140, 660, 940, 1260). A circle of radius 600 is clamped to
        // 1080x1200 and then squared to 1080, giving (0, 420, 1080, 1500).
        float w = option.cropShape == CropOverlayView.CropShape.CIRCLE ? option.cropCircleRadius * 2 : option.cropRectX;
        float h = option.cropShape == CropOverlayView.CropShape.CIRCLE ? option.cropCircleRadius * 2 : option.cropRectY;
        w = Math.min(w, getWidth());
        h = Math.min(h, getHeight());
        if (option.cropShape == CropOverlayView.CropShape.CIRCLE) w = h = Math.min(w, h);
        float left = (getWidth() - w) / 2f;
        float top = (getHeight() - h) / 2f;
        return new RectF(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The overlay is drawn after super, so it lies over the image.
        if (cropUI) CropOverlayView.drawOverlay(canvas, getWidth(), getHeight(), getCropFrame(), option.cropShape);
    }

    public void crop(BitmapCropCallback callback) {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable) || getWidth() == 0 || getHeight() == 0) {
            callback.onCropFailure(new IllegalStateException("no image to crop"));
            return;
        }
        Bitmap source = ((BitmapDrawable) drawable).getBitmap();
        Matrix toBitmap = new Matrix();
        getImageMatrix().invert(toBitmap);
        RectF area = getCropFrame();
        // The image matrix maps bitmap pixels into the area inside the padding. The frame is
        // therefore moved into that space before the inverse matrix maps it back to bitmap pixels.
        area.offset(-getPaddingLeft(), -getPaddingTop());
        toBitmap.mapRect(area);
        // intersect clips the area to the bitmap in place. An area under one pixel either way
        // would give an empty bitmap.
        if (!area.intersect(0, 0, source.getWidth(), source.getHeight()) || area.width() < 1 || area.height() < 1) {
            callback.onCropFailure(new IllegalStateException("the frame is outside the image"));
            return;
        }
        Bitmap cropped = Bitmap.createBitmap(source, (int) area.left, (int) area.top, (int) area.width(), (int) area.height());
        if (option.cropShape == CropOverlayView.CropShape.CIRCLE) {
            // The oval is filled with the cut as a shader on a transparent bitmap, so the corners
            // stay transparent. If the area was clipped at the image's edge, it is not square and
            // the shape becomes an ellipse.
            Bitmap round = Bitmap.createBitmap(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(round).drawOval(new RectF(0, 0, round.getWidth(), round.getHeight()), paint);
            cropped = round;
        }
        callback.onBitmapCropped(cropped);
    }
}
