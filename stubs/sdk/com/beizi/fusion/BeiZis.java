// Stand-in for the BeiZi fusion ad SDK ("adscope"), which no registry serves: only the members the app calls.
package com.beizi.fusion;

import android.content.Context;

import adstandin.StandIn;

public class BeiZis {
    public static void setOaidVersion(String version) {
    }

    public static void init(Context context, String appId) {
        StandIn.start("adscope", appId);
    }
}
