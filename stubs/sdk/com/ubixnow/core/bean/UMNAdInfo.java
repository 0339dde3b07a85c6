// Stand-in for the UBiX ad SDK, which no registry serves: only the members the app calls.
package com.ubixnow.core.bean;

public class UMNAdInfo {
    private final String slotId;

    public UMNAdInfo(String slotId) {
        this.slotId = slotId;
    }

    @Override
    public String toString() {
        return "UMNAdInfo{" + slotId + "}";
    }
}
