// Stand-in for the Sigmob (WindMill) ad SDK, which no registry serves: only the members the app calls.
package com.windmill.sdk.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import adstandin.StandIn;

/** Loads a placeholder banner into itself; its close mark closes it. */
public class WMBannerView extends FrameLayout {
    private WMBannerAdListener listener;
    private boolean ready;

    public WMBannerView(Context context) {
        super(context);
    }

    public void setAdListener(WMBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(WMBannerAdRequest request) {
        String id = request.placementId;
        // Where the real Sigmob SDK requests a banner from its servers, fill here is a posted
        // local decision from StandIn.fills, and a placeholder is added.
        StandIn.post(() -> {
            if (listener == null) return;
            if (!StandIn.fills("sigmob", id)) {
                listener.onAdLoadError(WindMillError.noFill(id), id);
                return;
            }
            AdInfo info = new AdInfo(id);
            removeAllViews();
            addView(StandIn.closable(getContext(), "广告 · Sigmob 横幅",
                    v -> { if (listener != null) listener.onAdClicked(info); },
                    "×", v -> { if (listener != null) listener.onAdClosed(info); }));
            ready = true;
            listener.onAdLoadSuccess(id);
            StandIn.post(() -> { if (listener != null) listener.onAdShown(info); });
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void destroy() {
        ready = false;
        removeAllViews();
    }
}
