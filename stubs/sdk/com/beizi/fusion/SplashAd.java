// Stand-in for the BeiZi fusion ad SDK ("adscope"), which no registry serves: only the members the app calls.
package com.beizi.fusion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import adstandin.StandIn;

/** Loads a placeholder splash; shown, it counts down SHOW_MILLIS or closes on "跳过". */
public class SplashAd {
    public static final long SHOW_MILLIS = 3000;
    private final String adId;
    private AdListener listener;
    private boolean loaded;

    public SplashAd(Context context, View skipView, String adId, AdListener listener, long timeout) {
        this.adId = adId;
        this.listener = listener;
    }

    public void loadAd(int width, int height) {
        StandIn.post(() -> {
            if (listener == null) return;
            if (StandIn.fills("adscope", adId)) {
                loaded = true;
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(3);
            }
        });
    }

    public void show(ViewGroup container) {
        if (!loaded || container == null) return;
        loaded = false;
        boolean[] closed = {false};
        Runnable close = () -> {
            if (closed[0]) return;
            closed[0] = true;
            container.removeAllViews();
            if (listener != null) listener.onAdClosed();
        };
        container.addView(StandIn.closable(container.getContext(), "广告 · 倍孜 开屏",
                v -> { if (listener != null) listener.onAdClicked(); }, "跳过", v -> close.run()));
        if (listener != null) listener.onAdShown();
        StandIn.postDelayed(close, SHOW_MILLIS);
    }

    public void cancel(Context context) {
        listener = null;
    }
}
