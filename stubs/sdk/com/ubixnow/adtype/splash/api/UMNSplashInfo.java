// Stand-in for the UBiX ad SDK, which no registry serves: only the members the app calls.
package com.ubixnow.adtype.splash.api;

public class UMNSplashInfo {
    public String getEcpm() {
        return "0";
    }
}
