/*
 * Detects screenshots by watching the media store's external images table. On each change it
 * queries the newest image, which counts only if its path contains "screenshot" in any letter case
 * and it was added within RECENT_SECONDS of now. The listener gets the path on a dedicated
 * HandlerThread. lastPath keeps one file from being reported twice when several change
 * notifications arrive for it. Instances come from newInstance, hold the application context, and
 * start watching when setListener is called.
 */
package com.torlanex.jlongg.screenshot;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;

import java.util.Locale;

/**
 * Watches the media store for new screenshots (an image whose path names "screenshot", added in
 * the last few seconds) and tells the listener the file's path on a background thread.
 */
public class ScreenShotListenManager {

    public interface OnScreenShotListener {
        void onShot(String filePath);
    }

    /**
     * In seconds, matching DATE_ADDED. An image added 12 seconds ago is ignored.
     */
    private static final long RECENT_SECONDS = 10;

    private final Context context;
    private String lastPath;

    private ScreenShotListenManager(Context context) {
        // Holds the application context, so the observer keeps no reference to an activity.
        this.context = context.getApplicationContext();
    }

    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }

    /** Starts watching. */
    public void setListener(OnScreenShotListener listener) {
        // Observer callbacks run on this thread, which keeps the media query off the main thread.
        HandlerThread thread = new HandlerThread("screenshot");
        thread.start();
        // Passing true also delivers changes to individual image URIs under the table.
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true,
                new ContentObserver(new Handler(thread.getLooper())) {
                    @Override
                    public void onChange(boolean selfChange, Uri uri) {
                        String path = newestScreenShot();
                        if (path != null && !path.equals(lastPath)) {
                            lastPath = path;
                            listener.onShot(path);
                        }
                    }
                });
    }

    private String newestScreenShot() {
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // An empty table or a failed query means there is nothing to report.
            if (cursor == null || !cursor.moveToFirst()) return null;
            String path = cursor.getString(0);
            long added = cursor.getLong(1);
            // Converts milliseconds to seconds before comparing. For example, now 1,000,012 and
            // added 1,000,005 give 7, which is within 10, so the image counts as recent.
            boolean recent = System.currentTimeMillis() / 1000 - added <= RECENT_SECONDS;
            return recent && path != null && path.toLowerCase(Locale.ROOT).contains("screenshot") ? path : null;
        } catch (SecurityException e) {
            // no permission to read the images: no screenshots are seen
            return null;
        }
    }
}
