// Stand-in for the Sigmob (WindMill) ad SDK, which no registry serves: only the members the app calls.
package com.windmill.sdk.interstitial;

import android.app.Activity;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

import adstandin.StandIn;

/** Loads a placeholder; show puts it over the activity until its close button. */
public class WMInterstitialAd {
    private final String placementId;
    private WMInterstitialAdListener listener;
    private boolean ready;

    public WMInterstitialAd(Activity activity, WMInterstitialAdRequest request) {
        this.placementId = request.placementId;
    }

    public void setInterstitialAdListener(WMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Where the real Sigmob SDK requests an interstitial from its servers, fill here is a
        // posted local decision from StandIn.fills.
        StandIn.post(() -> {
            if (listener == null) return;
            if (StandIn.fills("sigmob", placementId)) {
                ready = true;
                listener.onInterstitialAdLoadSuccess(placementId);
            } else {
                listener.onInterstitialAdLoadError(WindMillError.noFill(placementId), placementId);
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
        StandIn.dialog(activity, "广告 · Sigmob 插屏",
                v -> { if (listener != null) listener.onInterstitialAdClicked(info); },
                () -> { if (listener != null) listener.onInterstitialAdClosed(info); });
        if (listener != null) listener.onInterstitialAdPlayStart(info);
    }

    public void destroy() {
        ready = false;
    }
}
