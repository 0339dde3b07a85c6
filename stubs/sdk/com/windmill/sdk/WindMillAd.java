// Stand-in for the Sigmob (WindMill) ad SDK, which no registry serves: only the members the app calls.
package com.windmill.sdk;

import android.content.Context;

import adstandin.StandIn;

public class WindMillAd {
    private static final WindMillAd SHARED = new WindMillAd();

    public static WindMillAd sharedAds() {
        return SHARED;
    }

    public void setDebugEnable(boolean debug) {
    }

    public boolean startWithAppId(Context context, String appId, WMAdConfig config) {
        StandIn.start("sigmob", appId);
        return true;
    }
}
