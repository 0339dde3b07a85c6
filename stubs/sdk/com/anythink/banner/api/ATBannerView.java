// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: only the members the app calls.
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import adstandin.StandIn;

/** Loads a placeholder banner into itself; its close mark closes it. */
public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;
    private ATAdInfo loaded;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the extras, which TopOn reads at load time (such as the banner's size).
     */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void loadAd() {
        String id = placementId;
        // Nothing is fetched: the fill depends only on StandIn and is answered on the main thread.
        StandIn.post(() -> {
            if (listener == null) return;
            if (!StandIn.fills("topon", id)) {
                listener.onBannerFailed(AdError.noFill(id));
                return;
            }
            loaded = new ATAdInfo(id);
            removeAllViews();
            addView(StandIn.closable(getContext(), "广告 · TopOn 横幅",
                    v -> { if (listener != null) listener.onBannerClicked(loaded); },
                    "×", v -> { if (listener != null) listener.onBannerClose(loaded); }));
            listener.onBannerLoaded();
            timeUpRefreshView();
        });
    }

    public List<ATAdInfo> checkValidAdCaches() {
        return loaded == null ? Collections.emptyList() : new ArrayList<>(Collections.singletonList(loaded));
    }

    /** Reports the banner on screen. */
    public void timeUpRefreshView() {
        ATAdInfo info = loaded;
        StandIn.post(() -> { if (listener != null && info != null) listener.onBannerShow(info); });
    }

    public void destroy() {
        loaded = null;
        removeAllViews();
    }
}
