// Stand-in for the UBiX ad SDK, which no registry serves: only the members the app calls.
package com.ubixnow.adtype.nativead.api;

import android.view.View;
import android.view.ViewGroup;

import com.ubixnow.core.bean.UMNNativeExtraInfo;

import adstandin.StandIn;

/** One loaded placeholder ad, self-rendered by the app. */
public class UMNNativeAdBean {
    private final UMNNativeMaterial material = new UMNNativeMaterial();
    private UMNNativeEventListener eventListener;

    public void setNativeEventListener(UMNNativeEventListener listener) {
        eventListener = listener;
    }

    public UMNNativeMaterial getMaterial() {
        return material;
    }

    public boolean isNativeExpress() {
        return false;
    }

    public void renderView(UMNNativeAdView adView, View selfRenderView) {
        View content = selfRenderView != null ? selfRenderView
                : StandIn.view(adView.getContext(), material.getTitle(), null);
        if (content.getParent() instanceof ViewGroup) ((ViewGroup) content.getParent()).removeView(content);
        adView.removeAllViews();
        adView.addView(content);
    }

    public void register(UMNNativeAdView adView, UMNNativeExtraInfo extraInfo) {
        View.OnClickListener click = v -> { if (eventListener != null) eventListener.onAdClicked(); };
        if (extraInfo.getClickViewList().isEmpty()) adView.setOnClickListener(click);
        for (View v : extraInfo.getClickViewList()) if (v != null) v.setOnClickListener(click);
        if (extraInfo.getCloseView() != null) {
            extraInfo.getCloseView().setOnClickListener(v -> { if (eventListener != null) eventListener.onAdClose(); });
        }
        StandIn.post(() -> { if (eventListener != null) eventListener.onAdExposure(); });
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void destory() {
        eventListener = null;
    }
}
