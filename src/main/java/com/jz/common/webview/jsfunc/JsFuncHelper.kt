package com.jz.common.webview.jsfunc

import com.jz.common.AppGlobal
import com.jz.common.webview.H5Activity

/**
 * Calls a JavaScript function of the H5 page on top.
 */
object JsFuncHelper {

    @JvmStatic
    fun executeJsFunc(name: String, json: String) {
        val page = AppGlobal.getInstance().topActivityOfStack as? H5Activity ?: return
        page.webView.evaluateJavascript("$name($json)", null)
    }
}
