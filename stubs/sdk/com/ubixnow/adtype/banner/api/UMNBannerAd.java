// Stand-in for the UBiX ad SDK, which no registry serves: only the members the app calls.
package com.ubixnow.adtype.banner.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.ubixnow.core.api.UMNError;
import com.ubixnow.core.bean.UMNAdInfo;

import adstandin.StandIn;

/** Loads a placeholder banner; show puts it into the container, its close mark dismisses it. */
public class UMNBannerAd {
    private final String slotId;
    private UMNBannerListener listener;
    private boolean ready;

    public UMNBannerAd(Activity activity, UMNBannerParams params, UMNBannerListener listener) {
        this.slotId = params == null ? null : params.slotId;
        this.listener = listener;
    }

    public void loadAd() {
        // Where the real UBiX SDK requests an ad from its servers, this stub posts a local fill
        // decision from StandIn.fills and then shows only a placeholder.
        StandIn.post(() -> {
            if (listener == null) return;
            if (StandIn.fills("ubix", slotId)) {
                ready = true;
                listener.onAdLoadSuccess(new UMNAdInfo(slotId));
            } else {
                listener.onError(UMNError.noFill(slotId));
            }
        });
    }

    public void show(ViewGroup container) {
        if (!ready || container == null) {
            if (listener != null) listener.showError(UMNError.noFill(slotId));
            return;
        }
        container.removeAllViews();
        container.addView(StandIn.closable(container.getContext(), "广告 · UBiX 横幅",
                v -> { if (listener != null) listener.onAdClicked(); },
                "×", v -> {
                    container.removeAllViews();
                    if (listener != null) listener.onAdDismiss();
                }));
        if (listener != null) listener.onAdExposure();
    }

    public void destroy() {
        listener = null;
    }
}
