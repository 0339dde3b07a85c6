package com.torlanex.messageimpl.uitls

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/** Tells when the soft keyboard opens or closes over a view (its visible height shrinks or grows back). */
class KeyboardHelper(private val activity: Activity) {

    interface OnKeyboardStateListener {
        fun onKeyboardStateChanged(shown: Boolean)
    }

    private var view: View? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    fun observe(view: View, listener: OnKeyboardStateListener) {
        release()
        var shown = false
        val listenerOfLayout = ViewTreeObserver.OnGlobalLayoutListener {
            val visible = Rect().also { view.getWindowVisibleDisplayFrame(it) }
            val hidden = view.rootView.height - visible.bottom
            val nowShown = hidden > view.rootView.height / 4
            if (nowShown != shown && !activity.isFinishing) {
                shown = nowShown
                listener.onKeyboardStateChanged(nowShown)
            }
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(listenerOfLayout)
        this.view = view
        layoutListener = listenerOfLayout
    }

    fun release() {
        layoutListener?.let { view?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        view = null
        layoutListener = null
    }
}
