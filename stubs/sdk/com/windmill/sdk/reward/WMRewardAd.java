// Stand-in for the Sigmob (WindMill) ad SDK, which no registry serves: only the members the app calls.
package com.windmill.sdk.reward;

import android.app.Activity;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

import adstandin.StandIn;

/** Loads a placeholder "video"; shown, it plays for PLAY_MILLIS, then rewards; closing ends it. */
public class WMRewardAd {
    /**
     * The reward and play-end callbacks come from a fixed 3000 ms timer, where the SDK sends them
     * once a real video has played; closing the dialog earlier cancels the timer, so no reward
     * follows.
     */
    public static final long PLAY_MILLIS = 3000;
    private final String placementId;
    private WMRewardAdListener listener;
    private boolean ready;

    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        this.placementId = request.placementId;
    }

    public void setRewardedAdListener(WMRewardAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.post(() -> {
            if (listener == null) return;
            if (StandIn.fills("sigmob", placementId)) {
                ready = true;
                listener.onVideoAdLoadSuccess(placementId);
            } else {
                listener.onVideoAdLoadError(WindMillError.noFill(placementId), placementId);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity, HashMap<String, String> options) {
        if (!ready || activity == null) return;
        ready = false;
        AdInfo info = new AdInfo(placementId);
        Runnable played = () -> {
            if (listener == null) return;
            listener.onVideoRewarded(info, new WMRewardInfo());
            listener.onVideoAdPlayEnd(info);
        };
        StandIn.dialog(activity, "广告 · Sigmob 激励视频",
                v -> { if (listener != null) listener.onVideoAdClicked(info); },
                () -> {
                    StandIn.cancel(played);
                    if (listener != null) listener.onVideoAdClosed(info);
                });
        if (listener != null) listener.onVideoAdPlayStart(info);
        StandIn.postDelayed(played, PLAY_MILLIS);
    }

    public void destroy() {
        ready = false;
    }
}
