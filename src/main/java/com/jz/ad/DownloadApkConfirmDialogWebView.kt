/*
 * The layout is built in code: the info page fills the space above a row of two equal-width
 * buttons. Each button reports to the callback, if there is one, and then dismisses the dialog.
 */
package com.jz.ad

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import com.qq.e.comm.compliance.DownloadConfirmCallBack

/**
 * Asks before a download ad installs an app: the app's info page from the ad network, then
 * "取消" or "立即下载", which answer the network's callback.
 */
class DownloadApkConfirmDialogWebView(
    context: Context?,
    appInfoUrl: String?,
    private val confirmCallBack: DownloadConfirmCallBack?
) : Dialog(context!!) {

    init {
        // With a null URL the page stays blank, but both buttons still answer the callback.
        val webView = WebView(context!!).apply { appInfoUrl?.let { loadUrl(it) } }
        val buttons = LinearLayout(context).apply {
            addView(Button(context).apply {
                text = "取消"
                setOnClickListener { confirmCallBack?.onCancel(); dismiss() }
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(Button(context).apply {
                text = "立即下载"
                setOnClickListener { confirmCallBack?.onConfirm(); dismiss() }
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Height 0 with weight 1 gives the page all the height that the button row leaves.
            addView(webView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(buttons)
        })
        // Back or an outside touch cancels the dialog without a button press, and this reports
        // onCancel too; dismiss() from the buttons does not fire this listener.
        setOnCancelListener { confirmCallBack?.onCancel() }
    }
}
