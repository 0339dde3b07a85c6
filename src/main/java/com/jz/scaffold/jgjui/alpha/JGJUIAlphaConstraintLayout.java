/*
 * A ConstraintLayout that sets its own alpha from its pressed state each time its drawable state
 * changes.
 */
package com.jz.scaffold.jgjui.alpha;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.constraintlayout.widget.ConstraintLayout;

/** A ConstraintLayout that dims while pressed. */
public class JGJUIAlphaConstraintLayout extends ConstraintLayout {

    public JGJUIAlphaConstraintLayout(@NonNull Context context) {
        this(context, null);
    }

    public JGJUIAlphaConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Runs after super, so the pressed state is current: 0.6 while pressed and 1 when
        // released. Any alpha set elsewhere is overwritten on the next state change.
        setAlpha(isPressed() ? 0.6f : 1f);
    }
}
