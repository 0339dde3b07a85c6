// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: only the members the app calls.
package com.anythink.splashad.unitgroup.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.AdError;

import java.util.Map;

/** Base of a custom network's splash adapter; this stand-in never loads one itself. */
public abstract class CustomSplashAdapter {
    protected LoadListener mLoadListener;
    protected EventListener mImpressionListener;

    public interface LoadListener {
        void onAdCacheLoaded();

        void onAdLoadError(String errorCode, String errorMsg);
    }

    public interface EventListener {
        void onSplashAdShow();

        void onSplashAdClicked();

        void onSplashAdDismiss();

        void onSplashAdShowFail(AdError adError);
    }

    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra,
                                       Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        return false;
    }

    public abstract void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra,
                                             Map<String, Object> localExtra);

    public abstract String getNetworkName();

    public abstract String getNetworkSDKVersion();

    public abstract String getNetworkPlacementId();

    public abstract void destory();

    public abstract boolean isAdReady();

    public abstract void show(Activity activity, ViewGroup container);
}
