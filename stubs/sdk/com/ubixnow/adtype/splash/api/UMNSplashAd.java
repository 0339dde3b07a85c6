// Stand-in for the UBiX ad SDK, which no registry serves: only the members the app calls.
package com.ubixnow.adtype.splash.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.ubixnow.core.api.UMNError;

import adstandin.StandIn;

/** Loads a placeholder splash; shown, it stays for SHOW_MILLIS or until "跳过" is tapped. */
public class UMNSplashAd {
    public static final long SHOW_MILLIS = 3000;
    private final String slotId;
    private final UMNSplashInfo info = new UMNSplashInfo();
    private UMNSplashListener listener;
    private boolean valid;

    public UMNSplashAd(Activity activity, UMNSplashParams params, UMNSplashListener listener) {
        this.slotId = params == null ? null : params.slotId;
        this.listener = listener;
    }

    public void loadAd() {
        // Where the real UBiX SDK requests a splash ad from its servers, fill here is a posted
        // local decision from StandIn.fills.
        StandIn.post(() -> {
            if (listener == null) return;
            if (StandIn.fills("ubix", slotId)) {
                valid = true;
                listener.onAdLoadSuccess(info);
            } else {
                listener.onError(UMNError.noFill(slotId));
            }
        });
    }

    public boolean isValid() {
        return valid;
    }

    public UMNSplashInfo getEcpmInfo() {
        return info;
    }

    public void show(ViewGroup container) {
        if (!valid || container == null) {
            if (listener != null) listener.showError(UMNError.noFill(slotId));
            return;
        }
        valid = false;
        boolean[] dismissed = {false};
        Runnable dismiss = () -> {
            if (dismissed[0]) return;
            dismissed[0] = true;
            container.removeAllViews();
            if (listener != null) listener.onAdDismiss(false);
        };
        container.addView(StandIn.closable(container.getContext(), "广告 · UBiX 开屏",
                v -> { if (listener != null) listener.onAdClicked(); }, "跳过", v -> dismiss.run()));
        if (listener != null) listener.onAdExposure();
        StandIn.postDelayed(dismiss, SHOW_MILLIS);
    }

    public void destroy() {
        listener = null;
    }
}
