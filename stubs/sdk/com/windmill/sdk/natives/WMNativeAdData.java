// Stand-in for the Sigmob (WindMill) ad SDK, which no registry serves: only the members the app calls.
package com.windmill.sdk.natives;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import adstandin.StandIn;

/** One loaded placeholder feed ad that renders itself (express); its close mark is the dislike. */
public class WMNativeAdData {
    private final Context context;
    private final AdInfo info;
    private View expressView;
    private NativeAdInteractionListener interactionListener;
    private DislikeInteractionCallback dislikeCallback;

    public interface NativeAdInteractionListener {
        void onADExposed(AdInfo adInfo);

        void onADClicked(AdInfo adInfo);

        void onADRenderSuccess(AdInfo adInfo, View view, float width, float height);

        void onADError(AdInfo adInfo, WindMillError error);
    }

    public interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoError(WindMillError error);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();
    }

    public interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }

    WMNativeAdData(Context context, String placementId) {
        this.context = context;
        this.info = new AdInfo(placementId);
    }

    public int getAdPatternType() {
        return 1;
    }

    public void setInteractionListener(NativeAdInteractionListener listener) {
        interactionListener = listener;
    }

    /**
     * This stub drops the listener, so no video callbacks ever arrive; the SDK delivers its video
     * events to the listener set here.
     */
    public void setMediaListener(NativeADMediaListener listener) {
    }

    public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void render() {
        if (expressView == null) {
            expressView = StandIn.closable(context, "广告 · Sigmob 信息流",
                    v -> { if (interactionListener != null) interactionListener.onADClicked(info); },
                    "×", v -> { if (dislikeCallback != null) dislikeCallback.onSelected(0, "不感兴趣", false); });
        }
        if (interactionListener != null) {
            interactionListener.onADRenderSuccess(info, expressView, 0, 0);
            StandIn.post(() -> { if (interactionListener != null) interactionListener.onADExposed(info); });
        }
    }

    public View getExpressAdView() {
        return expressView;
    }

    public void destroy() {
        interactionListener = null;
        dislikeCallback = null;
    }
}
