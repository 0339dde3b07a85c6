// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: only the members the app calls.
package com.anythink.core.api;

import android.content.Context;

import adstandin.StandIn;

public class ATSDK {
    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void integrationChecking(Context context) {
    }

    public static void init(Context context, String appId, String appKey) {
        StandIn.start("topon", appId);
    }
}
