// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: only the members the app calls.
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

import adstandin.StandIn;

/** What a self-rendered ad shows: plain texts and a placeholder in place of its picture. */
public class ATNativeMaterial {
    public String getTitle() {
        return "广告 · TopOn 信息流";
    }

    public String getDescriptionText() {
        return "这是一条占位广告";
    }

    public String getCallToActionText() {
        return "查看详情";
    }

    public String getAdFrom() {
        return "TopOn";
    }

    public View getAdMediaView(Context context) {
        return StandIn.view(context, "", null);
    }
}
