package com.jz.common.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.jz.common.webview.nativefunc.ad.IWebViewAdService

/**
 * The app's web view screen: shows the page of the [H5ParamsBean] extra.
 */
class H5Activity : AppCompatActivity() {
    lateinit var webView: WebView
        private set

    val params: H5ParamsBean? get() = intent.getSerializableExtra(EXTRA_PARAMS) as? H5ParamsBean

    private var ads: IWebViewAdService? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = X5WebViewSDK.obtainWebView(this)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        webView.addJavascriptInterface(AdBridge(), "nativeAd")
        setContentView(webView)
        params?.let { webView.loadUrl(it.url) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        ads?.destroyAd()
        webView.destroy()
        super.onDestroy()
        if (isFinishing) H5Helper.onPageClosed(intent.getIntExtra(EXTRA_CALLBACK, 0))
    }

    /** The page's way to the reward video (index_video_lottery); a video watched to its end calls its adViewComplete. */
    inner class AdBridge {
        @JavascriptInterface
        fun preloadAd(page: String) = runOnUiThread {
            ads = ARouter.getInstance().navigation(IWebViewAdService::class.java)
            ads?.preloadAd(this@H5Activity, page)
        }

        @JavascriptInterface
        fun showAd(page: String) = runOnUiThread { ads?.showAd(page) }
    }

    companion object {
        const val EXTRA_PARAMS = "h5_params"
        const val EXTRA_CALLBACK = "h5_callback"
    }
}
