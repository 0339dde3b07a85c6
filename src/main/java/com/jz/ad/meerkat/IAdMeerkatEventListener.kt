/*
 * Contract for reporting ad lifecycle events, each identified by a placement id, a platform name
 * and an index string.
 */
package com.jz.ad.meerkat

/**
 * 广告监听器
 */
interface IAdMeerkatEventListener {
    /**
     * requestFlag is expected to be one of the AdRequestFlag constants.
     */
    fun onRequest(adPlacementId: String, adPlatform: String, adIndex: String, @AdRequestFlag requestFlag: Int)
    fun onDisplay(adPlacementId: String, adPlatform: String, adIndex: String)
    fun onClick(adPlacementId: String, adPlatform: String, adIndex: String)
    fun onPlay(adPlacementId: String, adPlatform: String, adIndex: String, isPlayCompleted: Boolean)
}
