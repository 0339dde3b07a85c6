/*
 * Enlarges a child's touch target through its parent's TouchDelegate.
 */
package com.jz.basic.tools.view;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

public class ViewUtils {

    /** Widens the view's touch area by px on each side. */
    public static void expendTouchArea(View view, int px) {
        if (view == null || !(view.getParent() instanceof View)) return;
        View parent = (View) view.getParent();
        // Posted so the hit rect is read after layout. The rect is in parent coordinates, and the
        // new delegate replaces any the parent already had.
        parent.post(() -> {
            Rect r = new Rect();
            view.getHitRect(r);
            r.left -= px;
            r.top -= px;
            r.right += px;
            r.bottom += px;
            parent.setTouchDelegate(new TouchDelegate(r, view));
        });
    }
}
