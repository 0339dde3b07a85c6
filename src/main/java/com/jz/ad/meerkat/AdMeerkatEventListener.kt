/*
 * Forwards ad request, display, click and play events to the AppMarKEventUtil reporter and tags
 * each event with a page name. Every callback calls initialize() before it reports, so callers
 * need no setup step first. A non-empty page given to the constructor is used as it stands. With
 * an empty page, the page is read from MarkCompatUtil each time an event is reported.
 */
package com.jz.ad.meerkat

import com.jz.common.meerkat.event.AppMarKEventUtil
import com.jz.common.meerkat.event.MarkCompatUtil

/**
 * 广告监听器实现
 */
class AdMeerkatEventListener(private val page: String = "") : IAdMeerkatEventListener {
    /**
     * The page is resolved on each call, not cached, so an empty page follows whatever
     * MarkCompatUtil returns at that moment.
     */
    private fun getMeerkatPage() = if (page.isEmpty()) MarkCompatUtil.getMarKatPage() else page

    override fun onRequest(
        adPlacementId: String,
        adPlatform: String,
        adIndex: String,
        @AdRequestFlag requestFlag: Int
    ) {
        AppMarKEventUtil.initialize().onAdRequest(adPlacementId, adPlatform, adIndex, requestFlag, getMeerkatPage())
    }

    override fun onDisplay(adPlacementId: String, adPlatform: String, adIndex: String) {
        AppMarKEventUtil.initialize().onAdDisplay(adPlacementId, adPlatform, adIndex, getMeerkatPage())
    }

    override fun onClick(adPlacementId: String, adPlatform: String, adIndex: String) {
        AppMarKEventUtil.initialize().onAdClick(adPlacementId, adPlatform, adIndex, getMeerkatPage())
    }

    /**
     * isPlayCompleted is passed through unchanged, and the listener keeps no state between calls.
     */
    override fun onPlay(adPlacementId: String, adPlatform: String, adIndex: String, isPlayCompleted: Boolean) {
        AppMarKEventUtil.initialize().onAdPlay(adPlacementId, adPlatform, adIndex, isPlayCompleted, getMeerkatPage())
    }

}
