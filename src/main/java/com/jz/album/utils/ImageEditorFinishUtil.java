package com.jz.album.utils;

import android.app.Activity;

/**
 * Lets the app take over when the image editor is done (instead of the editor's own result).
 */
public class ImageEditorFinishUtil {
    public interface OnFinishListener {
        void onFinish(Activity activity, String path, int requestCode);
    }

    private static final ImageEditorFinishUtil INSTANCE = new ImageEditorFinishUtil();
    private OnFinishListener listener;

    public static ImageEditorFinishUtil getInstance() {
        return INSTANCE;
    }

    public OnFinishListener getListener() {
        return listener;
    }

    public void setListener(OnFinishListener listener) {
        this.listener = listener;
    }
}
