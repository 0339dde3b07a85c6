// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: only the members the app calls.
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public abstract class ATNativeDislikeListener {
    public abstract void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity);
}
