// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: only the members the app calls.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import adstandin.StandIn;

/** Each request adds one placeholder ad to this placement's cache; getNativeAd takes one out. */
public class ATNative {
    private final String placementId;
    private ATNativeNetworkListener listener;
    private final LinkedList<NativeAd> cache = new LinkedList<>();
    private boolean loading;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setAdListener(ATNativeNetworkListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the extras, which TopOn reads at request time.
     */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading);
    }

    public void makeAdRequest() {
        loading = true;
        // Nothing is fetched: the fill depends only on StandIn, and each fill queues one
        // placeholder.
        StandIn.post(() -> {
            loading = false;
            if (StandIn.fills("topon", placementId)) {
                cache.add(new NativeAd(placementId));
                if (listener != null) listener.onNativeAdLoaded();
            } else if (listener != null) {
                listener.onNativeAdLoadFail(AdError.noFill(placementId));
            }
        });
    }

    public NativeAd getNativeAd() {
        return cache.poll();
    }

    public List<ATAdInfo> checkValidAdCaches() {
        List<ATAdInfo> infos = new ArrayList<>();
        for (int i = 0; i < cache.size(); i++) infos.add(new ATAdInfo(placementId));
        return infos;
    }
}
