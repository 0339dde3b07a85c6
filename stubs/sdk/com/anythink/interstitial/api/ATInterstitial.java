// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: only the members the app calls.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import adstandin.StandIn;

/** Loads a placeholder; show puts it over the activity until its close button. */
public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public static void entryAdScenario(String placementId, String scenario) {
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing is fetched, unlike TopOn: the fill depends only on StandIn, and with no listener set
     * the load does nothing and ready stays false.
     */
    public void load() {
        StandIn.post(() -> {
            if (listener == null) return;
            if (StandIn.fills("topon", placementId)) {
                ready = true;
                listener.onInterstitialAdLoaded();
            } else {
                listener.onInterstitialAdLoadFail(AdError.noFill(placementId));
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
        StandIn.dialog(activity, "广告 · TopOn 插屏",
                v -> { if (listener != null) listener.onInterstitialAdClicked(info); },
                () -> { if (listener != null) listener.onInterstitialAdClose(info); });
        if (listener != null) listener.onInterstitialAdShow(info);
    }
}
