// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: only the members the app calls.
package com.anythink.nativead.api;

import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;

import adstandin.StandIn;

/** One loaded placeholder ad, self-rendered by the app. */
public class NativeAd {
    private final ATAdInfo info;
    private final ATNativeMaterial material = new ATNativeMaterial();
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    NativeAd(String placementId) {
        info = new ATAdInfo(placementId);
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        dislikeListener = listener;
    }

    /**
     * Always false here, so the app always self-renders; TopOn answers per ad source.
     */
    public boolean isNativeExpress() {
        return false;
    }

    public ATNativeMaterial getAdMaterial() {
        return material;
    }

    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        View content = selfRenderView != null ? selfRenderView
                : StandIn.view(view.getContext(), material.getTitle(), null);
        if (content.getParent() instanceof ViewGroup) ((ViewGroup) content.getParent()).removeView(content);
        view.addView(content);
    }

    public void prepare(ATNativeAdView view, ATNativePrepareInfo prepareInfo) {
        View.OnClickListener click = v -> { if (eventListener != null) eventListener.onAdClicked(view, info); };
        if (prepareInfo == null || prepareInfo.getClickViewList().isEmpty()) {
            view.setOnClickListener(click);
        } else {
            for (View v : prepareInfo.getClickViewList()) v.setOnClickListener(click);
        }
        if (prepareInfo != null && prepareInfo.getCloseView() != null) {
            prepareInfo.getCloseView().setOnClickListener(v -> {
                if (dislikeListener != null) dislikeListener.onAdCloseButtonClick(view, info);
            });
        }
        // The impression comes one main-thread post after prepare, not when the ad actually shows
        // as in TopOn.
        StandIn.post(() -> { if (eventListener != null) eventListener.onAdImpressed(view, info); });
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void destory() {
        eventListener = null;
        dislikeListener = null;
    }
}
