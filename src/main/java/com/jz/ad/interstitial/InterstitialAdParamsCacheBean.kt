/*
 * Mutable holder for the daily interstitial shown count, show time, daily limit and switch.
 */
package com.jz.ad.interstitial

data class InterstitialAdParamsCacheBean(
    var adShownCount: Int = 0,   //每日展示广告总数
    var adShownTime: Long = 0,  //当日具体的展示广告时间
    var showAdNum: Int = 0, //用户设置的每天广告展示次数
    var showAdSwitch: Boolean = false  //广告展示开关
)
