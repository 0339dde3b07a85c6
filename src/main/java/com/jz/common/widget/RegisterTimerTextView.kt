package com.jz.common.widget

import android.content.res.Resources
import android.os.CountDownTimer
import android.widget.TextView

/**
 * Counts down on a "get code" button: "59s" ... and then [finishText] again, clickable.
 */
class RegisterTimerTextView(
    millisInFuture: Long, interval: Long, private val textView: TextView?, private val resources: Resources,
    private val finishText: String
) : CountDownTimer(millisInFuture, interval) {

    override fun onTick(millisUntilFinished: Long) {
        textView?.isClickable = false
        textView?.text = "${millisUntilFinished / 1000}s"
    }

    override fun onFinish() {
        textView?.isClickable = true
        textView?.text = finishText
    }
}
