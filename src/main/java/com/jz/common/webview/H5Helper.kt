package com.jz.common.webview

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Opens H5 pages in the app's own web view screen ([H5Activity]).
 */
object H5Helper {
    private val callbacks = HashMap<Int, () -> Unit>()
    private var nextId = 1

    /** Opens the page; onClosed runs when the user leaves it. */
    @JvmStatic
    @JvmOverloads
    fun openH5Page(context: Context, params: H5ParamsBean, onClosed: (() -> Unit)? = null) {
        context.startActivity(intent(context, params, onClosed).apply {
            if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    /** Opens the page from an activity, which gets the page's result under requestCode. */
    @JvmStatic
    fun openH5PageForResult(context: Context, params: H5ParamsBean, requestCode: Int) {
        if (context is Activity) context.startActivityForResult(intent(context, params, null), requestCode)
        else openH5Page(context, params)
    }

    private fun intent(context: Context, params: H5ParamsBean, onClosed: (() -> Unit)?): Intent {
        val intent = Intent(context, H5Activity::class.java).putExtra(H5Activity.EXTRA_PARAMS, params)
        if (onClosed != null) {
            val id = nextId++
            callbacks[id] = onClosed
            intent.putExtra(H5Activity.EXTRA_CALLBACK, id)
        }
        return intent
    }

    internal fun onPageClosed(callbackId: Int) {
        callbacks.remove(callbackId)?.invoke()
    }
}
