/*
 * Hides the soft keyboard and copies plain text to the clipboard, doing nothing on null input or a
 * missing system service.
 */
package com.jz.basic.tools.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    public static void hideKeyboard(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any view in the window works, since only its window token is used.
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void setClipboardContent(Context context, String content) {
        if (context == null || content == null) return;
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's label is null; only its text is set.
        if (cm != null) cm.setPrimaryClip(ClipData.newPlainText(null, content));
    }
}
