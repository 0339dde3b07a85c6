package com.jz.common.webview.nativefunc.ad

import android.app.Activity
import android.content.Context
import com.jz.scaffold.keel.service.IService

/** The ads an H5 page asks the app to show. */
interface IWebViewAdService : IService {
    override fun init(context: Context?)

    fun preloadAd(activity: Activity?, marKatPage: String)

    fun showAd(marKatPage: String)

    fun destroyAd()
}
