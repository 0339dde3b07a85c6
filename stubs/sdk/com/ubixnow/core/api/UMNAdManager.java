// Stand-in for the UBiX ad SDK, which no registry serves: only the members the app calls.
package com.ubixnow.core.api;

import android.content.Context;

import adstandin.StandIn;

public class UMNAdManager {
    private static final UMNAdManager INSTANCE = new UMNAdManager();

    public static UMNAdManager getInstance() {
        return INSTANCE;
    }

    public static String getSdkVersion() {
        return "stand-in";
    }

    public void init(Context context, UMNAdConfig config) {
        StandIn.start("ubix", config.appId);
    }
}
