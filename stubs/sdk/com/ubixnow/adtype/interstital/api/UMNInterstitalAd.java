// Stand-in for the UBiX ad SDK, which no registry serves: only the members the app calls.
package com.ubixnow.adtype.interstital.api;

import android.app.Activity;

import com.ubixnow.core.api.UMNError;
import com.ubixnow.core.bean.UMNAdInfo;

import adstandin.StandIn;

/** Loads a placeholder; show puts it over the activity until its close button. */
public class UMNInterstitalAd {
    private final String slotId;
    private UMNInterstitalListener listener;
    private boolean ready;

    public UMNInterstitalAd(Activity activity, UMNInterstitalParams params, UMNInterstitalListener listener) {
        this.slotId = params == null ? null : params.slotId;
        this.listener = listener;
    }

    public void loadAd() {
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

    public void show(Activity activity) {
        if (!ready || activity == null) {
            if (listener != null) listener.showError(UMNError.noFill(slotId));
            return;
        }
        ready = false;
        StandIn.dialog(activity, "广告 · UBiX 插屏",
                v -> { if (listener != null) listener.onAdClicked(); },
                () -> { if (listener != null) listener.onAdDismiss(); });
        if (listener != null) listener.onAdExposure();
    }

    public void destroy() {
        listener = null;
    }
}
