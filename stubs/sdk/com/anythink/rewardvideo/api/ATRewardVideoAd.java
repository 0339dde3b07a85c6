// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: only the members the app calls.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import adstandin.StandIn;

/** Loads a placeholder "video"; shown, it plays for PLAY_MILLIS, then rewards; closing ends it. */
public class ATRewardVideoAd {
    public static final long PLAY_MILLIS = 3000;
    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public static void entryAdScenario(String placementId, String scenario) {
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        // Nothing is fetched: the fill depends only on StandIn.
        StandIn.post(() -> {
            if (listener == null) return;
            if (StandIn.fills("topon", placementId)) {
                ready = true;
                listener.onRewardedVideoAdLoaded();
            } else {
                listener.onRewardedVideoAdFailed(AdError.noFill(placementId));
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (!ready || activity == null) return;
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId);
        // No video plays: after PLAY_MILLIS the reward and play end fire, unless closing the
        // dialog cancels them first.
        Runnable played = () -> {
            if (listener == null) return;
            listener.onReward(info);
            listener.onRewardedVideoAdPlayEnd(info);
        };
        StandIn.dialog(activity, "广告 · TopOn 激励视频",
                v -> { if (listener != null) listener.onRewardedVideoAdPlayClicked(info); },
                () -> {
                    StandIn.cancel(played);
                    if (listener != null) listener.onRewardedVideoAdClosed(info);
                });
        if (listener != null) listener.onRewardedVideoAdPlayStart(info);
        StandIn.postDelayed(played, PLAY_MILLIS);
    }
}
