/*
 * Receives the outcome of one load: shown, closed or failed.
 */
package com.jz.ad.interstitial

interface IInterstitialAdStatusListener {
    fun onAdShow()
    fun onAdClose()
    fun onAdFailed()
}
