// Stand-in for the Sigmob (WindMill) ad SDK, which no registry serves: only the members the app calls.
package com.windmill.sdk.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import adstandin.StandIn;

/** Loads and shows a placeholder splash; it stays for SHOW_MILLIS or until "跳过" is tapped. */
public class WMSplashAd {
    public static final long SHOW_MILLIS = 3000;
    private final WMSplashAdRequest request;
    private final WMSplashAdListener listener;

    public WMSplashAd(Activity activity, WMSplashAdRequest request, WMSplashAdListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAdAndShow(ViewGroup container) {
        String id = request.placementId;
        StandIn.post(() -> {
            if (!StandIn.fills("sigmob", id) || container == null) {
                listener.onSplashAdFailToLoad(WindMillError.noFill(id), id);
                return;
            }
            AdInfo info = new AdInfo(id);
            boolean[] closed = {false};
            Runnable close = () -> {
                if (closed[0]) return;
                closed[0] = true;
                container.removeAllViews();
                listener.onSplashClosed(info, null);
            };
            listener.onSplashAdSuccessLoad(id);
            container.addView(StandIn.closable(container.getContext(), "广告 · Sigmob 开屏",
                    v -> listener.onSplashAdClicked(info), "跳过", v -> close.run()));
            listener.onSplashAdSuccessPresent(info);
            StandIn.postDelayed(close, SHOW_MILLIS);
        });
    }
}
