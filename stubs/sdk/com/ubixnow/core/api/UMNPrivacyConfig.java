// Stand-in for the UBiX ad SDK, which no registry serves: only the members the app calls.
package com.ubixnow.core.api;

import android.location.Location;

import java.util.List;

public abstract class UMNPrivacyConfig {
    public Location getLocation() {
        return null;
    }

    public List<String> getAppList() {
        return null;
    }

    public String getDevImei() {
        return null;
    }
}
