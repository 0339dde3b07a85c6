// Stand-in for the UBiX ad SDK, which no registry serves: only the members the app calls.
package com.ubixnow.adtype.nativead.api;

import android.content.Context;

import com.ubixnow.core.api.UMNError;

import adstandin.StandIn;

/** Each load answers one placeholder ad. */
public class UMNNativeAd {
    private final String slotId;
    private UMNNativeListener listener;

    public UMNNativeAd(Context context, UMNNativeParams params, UMNNativeListener listener) {
        this.slotId = params == null ? null : params.slotId;
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.post(() -> {
            if (listener == null) return;
            if (StandIn.fills("ubix", slotId)) listener.onLoaded(new UMNNativeAdBean());
            else listener.onError(UMNError.noFill(slotId));
        });
    }

    public void destroy() {
        listener = null;
    }
}
