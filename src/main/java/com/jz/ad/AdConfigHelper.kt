package com.jz.ad

import android.content.Context
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.jz.ad.bean.AdConfigBean
import com.jz.ad.scope.ScopeAdConfig
import com.jz.ad.sigmob.SigmobAdConfig
import com.jz.ad.topon.TopOnAdConfig
import com.jz.ad.ubix.UBiXAdConfig
import com.jz.ad.ubix.UbixAdapterManager

/**
 * Reads the ad config that AdConfigDataCache holds and starts the ad networks it names. Until a
 * config has been received, the app's own (res/raw/ad_config.json) is cached and used.
 */
object AdConfigHelper {

    private class AdConfig(
        @SerializedName("ad_switch") val adSwitch: Int = 0,
        @SerializedName("hot_splash_interval") val hotSplashInterval: Int? = null,
        @SerializedName("hot_splash_count") val hotSplashCount: Int? = null,
        val positions: List<AdConfigBean>? = null
    )

    private var mParsedJson: String? = null
    private var mAdConfig: AdConfig? = null

    @JvmStatic
    fun init(context: Context, isDebug: Boolean, applicationId: String, channel: String?) {
        if (AdConfigDataCache.getAdConfigData().isNullOrEmpty()) {
            val json = context.resources.openRawResource(R.raw.ad_config).bufferedReader().use { it.readText() }
            AdConfigDataCache.putAdConfigData(json)
            AdConfigDataCache.putAdSwitch(parse(json)?.adSwitch == 1)
        }
        val platforms = getAdConfig()?.positions.orEmpty().flatMap { it.platforms }.map { it.platform }.toSet()
        if ("topon" in platforms) {
            TopOnAdConfig.initTopOnAd(context, isDebug, applicationId)
            // UBiX also serves through TopOn as its custom network (UbixSplashAdapter)
            UbixAdapterManager.getInstance().initConfig(context, isDebug)
        }
        if ("sigmob" in platforms) SigmobAdConfig.initSigmobAd(context, isDebug, applicationId)
        if ("ubix" in platforms) UBiXAdConfig.initUBiXAd(context, isDebug, applicationId, channel ?: "")
        if ("adscope" in platforms) ScopeAdConfig.initScopeAd(context, applicationId)
    }

    @JvmStatic
    fun getAdLocalConfigData(adPosition: String): AdConfigBean? =
        getAdConfig()?.positions?.firstOrNull { it.adPosition == adPosition }

    /** The hot splash's least time in the background (s) and its count per day, when configured. */
    internal fun getHotSplashConfig(): Pair<Int?, Int?> =
        getAdConfig().let { it?.hotSplashInterval to it?.hotSplashCount }

    private fun getAdConfig(): AdConfig? {
        val json = AdConfigDataCache.getAdConfigData()
        if (json != mParsedJson) {
            mAdConfig = parse(json)
            mParsedJson = json
        }
        return mAdConfig
    }

    private fun parse(json: String?): AdConfig? =
        if (json.isNullOrEmpty()) null else runCatching { Gson().fromJson(json, AdConfig::class.java) }.getOrNull()
}
