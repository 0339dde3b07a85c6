package com.jz.common.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/**
 * The app's web view screen: shows the page of the [H5ParamsBean] extra.
 */
class H5Activity : AppCompatActivity() {
    lateinit var webView: WebView
        private set

    val params: H5ParamsBean? get() = intent.getSerializableExtra(EXTRA_PARAMS) as? H5ParamsBean

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = X5WebViewSDK.obtainWebView(this)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        params?.let { webView.loadUrl(it.url) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
        if (isFinishing) H5Helper.onPageClosed(intent.getIntExtra(EXTRA_CALLBACK, 0))
    }

    companion object {
        const val EXTRA_PARAMS = "h5_params"
        const val EXTRA_CALLBACK = "h5_callback"
    }
}
