/*
 * Draws a pill-shaped switch whose color and knob side follow the opened flag. Taps go through the
 * click listener set in the constructor; toggleSwitch, and setOpened through it, are the only
 * writers of opened, and they redraw without calling the listener.
 */
package com.jz.scaffold.switchview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jz.scaffold.R;

/**
 * An on/off switch. A tap does not flip it: it tells the listener, which decides with
 * {@link #toggleSwitch(boolean)}.
 */
public class SwitchView extends View {

    public interface OnStateChangedListener {
        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean opened;
    private OnStateChangedListener listener;

    public SwitchView(@NonNull Context context) {
        this(context, null);
    }

    public SwitchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            // With no listener the tap flips the switch itself; with one, the state stays as is
            // and toggleToOff or toggleToOn reports the wished-for change.
            if (listener == null) {
                toggleSwitch(!opened);
            } else if (opened) {
                listener.toggleToOff(this);
            } else {
                listener.toggleToOn(this);
            }
        });
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        toggleSwitch(opened);
    }

    public void toggleSwitch(boolean open) {
        opened = open;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // Asks for 44 × 24 dp, e.g. 88 × 48 px at density 2; resolveSize lets an exact or smaller
        // limit win.
        setMeasuredDimension(resolveSize((int) (44 * d), widthMeasureSpec), resolveSize((int) (24 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        // The track's corner radius is half the height, rounding its ends fully.
        float h = getHeight(), w = getWidth(), r = h / 2f;
        paint.setColor(ContextCompat.getColor(getContext(), opened ? R.color.scaffold_primary : R.color.scaffold_fg_dark_4));
        canvas.drawRoundRect(0, 0, w, h, r, r, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.scaffold_bg_white));
        // The knob sits at the left end when off and the right end when on, its radius 2 dp less
        // than half the height.
        canvas.drawCircle(opened ? w - r : r, r, r - 2 * getResources().getDisplayMetrics().density, paint);
    }
}
