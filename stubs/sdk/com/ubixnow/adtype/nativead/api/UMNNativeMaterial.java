// Stand-in for the UBiX ad SDK, which no registry serves: only the members the app calls.
package com.ubixnow.adtype.nativead.api;

import android.view.View;
import android.view.ViewGroup;

import adstandin.StandIn;

/** What a self-rendered ad shows: plain texts and a placeholder as its media; no images. */
public class UMNNativeMaterial {
    public int getAdType() {
        return 1;
    }

    public String getTitle() {
        return "广告 · UBiX 信息流";
    }

    public String getDescriptionText() {
        return "这是一条占位广告";
    }

    public View getAdMediaView(ViewGroup parent) {
        return StandIn.view(parent.getContext(), "", null);
    }

    public String getIconImageUrl() {
        return null;
    }

    public String getMainImageUrl() {
        return null;
    }
}
