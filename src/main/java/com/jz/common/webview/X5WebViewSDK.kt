package com.jz.common.webview

import android.content.Context
import android.content.MutableContextWrapper
import android.webkit.WebView

/**
 * Keeps one web view ready, so that the first H5 page opens quickly.
 */
object X5WebViewSDK {
    private var ready: WebView? = null

    @JvmStatic
    fun initWebViewPool(context: Context) {
        if (ready == null) ready = WebView(MutableContextWrapper(context.applicationContext))
    }

    fun obtainWebView(context: Context): WebView {
        val webView = ready ?: return WebView(context)
        ready = null
        (webView.context as MutableContextWrapper).baseContext = context
        return webView
    }
}
