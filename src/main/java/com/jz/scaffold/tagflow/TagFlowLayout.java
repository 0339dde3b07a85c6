/*
 * Places visible children left to right with an 8 dp gap between items and between rows, starting
 * a new row whenever the next child would overflow the width inside the padding. onMeasure and
 * onLayout walk the children with the same wrap rule, so a change to one must be made in the other
 * or the placed rows won't match the measured height. GONE children take no space.
 */
package com.jz.scaffold.tagflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Lays its children out in rows, wrapping to a new row when one is full. */
public class TagFlowLayout extends ViewGroup {

    private final int spacing;

    public TagFlowLayout(@NonNull Context context) {
        this(context, null);
    }

    public TagFlowLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public void addItem(View view) {
        addView(view);
    }

    public void removeItem(View view) {
        removeView(view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int x = 0, y = 0, rowHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // A child never wraps when it is first in its row, so one wider than the space stays
            // alone there. Example with maxWidth 200, spacing 16 and widths 80, 80, 80: x goes 0,
            // 96, 192; 192 + 80 exceeds 200, so the third starts a new row.
            if (!unbounded && x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
            // x already holds a trailing gap, which is removed here.
            widest = Math.max(widest, x - spacing);
        }
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        // With an unspecified width nothing wraps, so the width is the single row plus padding.
        int width = unbounded ? widest + getPaddingLeft() + getPaddingRight() : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
