// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: only the members the app calls.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.Map;

import adstandin.StandIn;

/**
 * Loads a placeholder splash after LOAD_MILLIS (the mediation's waterfall); shown, it stays for
 * SHOW_MILLIS or until "跳过" is tapped.
 */
public class ATSplashAd {
    public static final long LOAD_MILLIS = 1000;
    public static final long SHOW_MILLIS = 3000;
    private final String placementId;
    private ATSplashExListener listener;
    private boolean ready;
    private boolean loading;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int fetchAdTimeout,
                      String defaultAdSourceConfig) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void setAdListener(ATSplashExListener listener) {
        this.listener = listener;
    }

    public void setAdDownloadListener(Object listener) {
    }

    public void setAdSourceStatusListener(Object listener) {
    }

    public boolean isAdReady() {
        return ready;
    }

    /** A load while one is under way is left to that one. */
    public void loadAd() {
        if (loading) return;
        loading = true;
        StandIn.postDelayed(() -> {
            loading = false;
            if (listener == null) return;
            if (StandIn.fills("topon", placementId)) {
                ready = true;
                listener.onAdLoaded(false);
            } else {
                listener.onNoAdError(AdError.noFill(placementId));
            }
        }, LOAD_MILLIS);
    }

    public void show(Activity activity, ViewGroup container) {
        if (!ready || container == null) return;
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId);
        boolean[] dismissed = {false};
        Runnable dismiss = () -> {
            if (dismissed[0]) return;
            dismissed[0] = true;
            container.removeAllViews();
            if (listener != null) listener.onAdDismiss(info, new ATSplashAdExtraInfo());
        };
        container.addView(StandIn.closable(container.getContext(), "广告 · TopOn 开屏",
                v -> { if (listener != null) listener.onAdClick(info); }, "跳过", v -> dismiss.run()));
        if (listener != null) listener.onAdShow(info);
        StandIn.postDelayed(dismiss, SHOW_MILLIS);
    }
}
