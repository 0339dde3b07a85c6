// Stand-in for the BeiZi fusion ad SDK ("adscope"), which no registry serves: only the members the app calls.
package com.beizi.fusion;

import android.content.Context;
import android.view.View;

import adstandin.StandIn;

/** Loads one placeholder feed ad that renders itself; its close mark closes it. */
public class NativeAd {
    private final Context context;
    private final String adId;
    private NativeAdListener listener;

    public NativeAd(Context context, String adId, NativeAdListener listener, long timeout, int count) {
        this.context = context;
        this.adId = adId;
        this.listener = listener;
    }

    public void loadAd(float widthDp, float heightDp) {
        StandIn.post(() -> {
            if (listener == null) return;
            if (!StandIn.fills("adscope", adId)) {
                listener.onAdFailed(3);
                return;
            }
            View[] ad = new View[1];
            ad[0] = StandIn.closable(context, "广告 · 倍孜 信息流",
                    v -> { if (listener != null) listener.onAdClick(); },
                    "×", v -> { if (listener != null) listener.onAdClosed(ad[0]); });
            listener.onAdLoaded(ad[0]);
            StandIn.post(() -> { if (listener != null) listener.onAdShown(); });
        });
    }

    public void resume() {
    }

    public void destroy() {
        listener = null;
    }
}
