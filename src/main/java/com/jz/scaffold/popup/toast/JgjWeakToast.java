/*
 * Shows system toasts from a single static instance; each public method supplies LENGTH_SHORT or
 * LENGTH_LONG and a mood, null when omitted, and show does the work. Null context, null text or
 * empty text shows nothing; other text gets its mood mark from ToastMood.
 */
package com.jz.scaffold.popup.toast;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.Nullable;

/**
 * The app's weak toast. mood: -3 warning, -2 error, -1 notice, 0 neutral, 1 success (shown as a
 * leading mark).
 */
public class JgjWeakToast {

    private static final JgjWeakToast INSTANCE = new JgjWeakToast();

    public static JgjWeakToast instance() {
        return INSTANCE;
    }

    public void showShortToast(Context context, CharSequence text) {
        show(context, text, null, Toast.LENGTH_SHORT);
    }

    public void showShortToast(Context context, CharSequence text, @Nullable Integer mood) {
        show(context, text, mood, Toast.LENGTH_SHORT);
    }

    public void showLongToast(Context context, CharSequence text) {
        show(context, text, null, Toast.LENGTH_LONG);
    }

    public void showLongToast(Context context, CharSequence text, @Nullable Integer mood) {
        show(context, text, mood, Toast.LENGTH_LONG);
    }

    private void show(Context context, CharSequence text, @Nullable Integer mood, int duration) {
        if (context == null || text == null || text.length() == 0) return;
        // Built on the application context rather than the one passed in, so the toast keeps no
        // Activity.
        Toast.makeText(context.getApplicationContext(), ToastMood.decorate(text, mood), duration).show();
    }
}
