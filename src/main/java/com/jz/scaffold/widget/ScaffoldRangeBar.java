/*
 * Keeps two values, start ≤ end, within 0..total and maps them linearly onto a horizontal track.
 * onDraw places the bar and both thumbs with xOf; onTouchEvent turns a touch x back into a value
 * with valueAt, moves the thumb picked on touch down, and reports the range only when the gesture
 * ends. The setters clamp and redraw but don't call the listener.
 */
package com.jz.scaffold.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jz.scaffold.R;

/** A bar from 0 to a total with two thumbs; dragging one tells the listener the chosen range. */
public class ScaffoldRangeBar extends View {

    public interface OnRangeChangeListener {
        void onRangeChanged(int start, int end);
    }

    private Drawable barBackground;
    private Drawable barForeground;
    private Drawable thumb;
    private int total = 100;
    private int start;
    private int end = 100;
    private boolean draggingStart;
    private OnRangeChangeListener listener;
    /**
     * Both sizes are fixed from dp at construction; thumbSize also sets the preferred height.
     */
    private final int thumbSize;
    private final int barHeight;

    public ScaffoldRangeBar(@NonNull Context context) {
        this(context, null);
    }

    public ScaffoldRangeBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float d = context.getResources().getDisplayMetrics().density;
        thumbSize = (int) (24 * d);
        barHeight = (int) (4 * d);
        barBackground = new ColorDrawable(ContextCompat.getColor(context, R.color.scaffold_bg_grey));
        barForeground = new ColorDrawable(ContextCompat.getColor(context, R.color.scaffold_primary));
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(ContextCompat.getColor(context, R.color.scaffold_bg_white));
        circle.setStroke((int) d, ContextCompat.getColor(context, R.color.scaffold_primary));
        thumb = circle;
    }

    public void setBarBackground(Drawable drawable) {
        barBackground = drawable;
        invalidate();
    }

    public void setBarForeground(Drawable drawable) {
        barForeground = drawable;
        invalidate();
    }

    public void setThumb(Drawable drawable) {
        thumb = drawable;
        invalidate();
    }

    /** The largest value; both thumbs are kept within 0..total. */
    public void setTotal(int total) {
        // total is kept at least 1 so xOf and valueAt never divide by zero; end is reset to the
        // new total.
        this.total = Math.max(total, 1);
        start = Math.min(start, this.total);
        end = this.total;
        invalidate();
    }

    /**
     * Clamps into 0..total, then pushes end up if needed so start ≤ end holds.
     */
    public void setStart(int value) {
        start = clamp(value, 0, total);
        if (end < start) end = start;
        invalidate();
    }

    public void setEnd(int value) {
        end = clamp(value, 0, total);
        if (start > end) start = end;
        invalidate();
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public void setOnRangeChangedListener(OnRangeChangeListener listener) {
        this.listener = listener;
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }

    private float track() {
        // Thumb centers travel from half a thumb inside the left padding to half a thumb inside
        // the right, so a thumb never draws past the edges.
        return getWidth() - getPaddingLeft() - getPaddingRight() - thumbSize;
    }

    private float xOf(int value) {
        // Example: width 248 px, no padding, thumbSize 48 and total 100 give track 200, so value
        // 25 lands at 24 + 50 = 74.
        return getPaddingLeft() + thumbSize / 2f + track() * value / total;
    }

    private int valueAt(float x) {
        // The inverse of xOf, rounded and clamped; with the same sizes, x 124 gives (124 − 24) /
        // 200 × 100 = 50. Math.max keeps a view narrower than a thumb from dividing by zero.
        return clamp(Math.round((x - getPaddingLeft() - thumbSize / 2f) / Math.max(track(), 1f) * total), 0, total);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(thumbSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        int cy = getHeight() / 2;
        int top = cy - barHeight / 2;
        int left = getPaddingLeft() + thumbSize / 2;
        int right = getWidth() - getPaddingRight() - thumbSize / 2;
        if (barBackground != null) {
            barBackground.setBounds(left, top, right, top + barHeight);
            barBackground.draw(canvas);
        }
        if (barForeground != null) {
            // The highlighted part runs between the two thumb centers; the thumbs are drawn after
            // it and cover its ends.
            barForeground.setBounds((int) xOf(start), top, (int) xOf(end), top + barHeight);
            barForeground.draw(canvas);
        }
        if (thumb != null) {
            for (int v : new int[]{start, end}) {
                int x = (int) xOf(v);
                thumb.setBounds(x - thumbSize / 2, cy - thumbSize / 2, x + thumbSize / 2, cy + thumbSize / 2);
                thumb.draw(canvas);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int value = valueAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Touch down picks the nearer thumb; on an equal distance end is picked, except
                // when both thumbs coincide and the touch is left of them, or lands exactly on
                // them below total, which picks start.
                draggingStart = Math.abs(value - start) < Math.abs(value - end)
                        || (start == end && value < start)
                        || (value == start && value == end && value < total);
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                // Down falls through here too, so the picked thumb jumps to the touch; each thumb
                // is limited by the other, so the two can meet but never cross.
                if (draggingStart) setStart(Math.min(value, end));
                else setEnd(Math.max(value, start));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The only place the listener is told; moves alone never report.
                if (listener != null) listener.onRangeChanged(start, end);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
