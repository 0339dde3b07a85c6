/*
 * Decodes the screenshot file on the caller's thread at a quarter of its width and height. It then
 * posts view work to the UI thread, adding a white-padded ImageView a quarter of the screen wide,
 * centred on the end edge of the content view. The preview disappears when tapped or after
 * SHOW_MILLIS, whichever comes first.
 */
package com.torlanex.jlongg.screenshot;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** Shows a just-taken screenshot in a corner of the page for a few seconds; a tap hides it. */
public class ScreenShotManager {

    static final long SHOW_MILLIS = 5000;

    public static void createScreenShotViewAndStartTimer(Activity activity, String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Keeps one pixel in four along each side, so a 1080x2400 image decodes as 270x600.
        options.inSampleSize = 4;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        // If the file is missing or can't be read, no preview is shown.
        if (bitmap == null) return;
        activity.runOnUiThread(() -> {
            if (activity.isFinishing()) return;
            ViewGroup content = activity.findViewById(android.R.id.content);
            ImageView view = new ImageView(activity);
            view.setImageBitmap(bitmap);
            view.setBackgroundColor(Color.WHITE);
            // 4 dp converted to pixels, for example 12 px at a density of 3.
            int padding = (int) (4 * activity.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
            int width = activity.getResources().getDisplayMetrics().widthPixels / 4;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.END | Gravity.CENTER_VERTICAL);
            view.setAdjustViewBounds(true);
            content.addView(view, params);
            view.setOnClickListener(v -> content.removeView(view));
            // removeView ignores a view that is no longer a child, so after a tap the timer's
            // removal does nothing.
            view.postDelayed(() -> content.removeView(view), SHOW_MILLIS);
        });
    }
}
