/*
 * show() stores the streamer and sets visibility. The text tap and the close button both pass the
 * stored data to the callbacks set by setOnStreamerClickListener. With no data, or no callback
 * set, a tap does nothing.
 */
package com.torlanex.workimpl.ui.findwork.view.streamer

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.jz.common.utils.streamerqueue.StreamerQueueData
import com.jz.scaffold.dp
import com.jz.workimpl.R

/** The find-work list's tip strip: the streamer's text, tapped for its action, with a close button. */
class WorkTipsBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val tvTips = TextView(context)
    /**
     * Null while the strip is hidden, so taps are ignored.
     */
    private var data: StreamerQueueData? = null
    private var onClose: ((StreamerQueueData) -> Unit)? = null
    private var onOther: ((StreamerQueueData) -> Unit)? = null

    init {
        gravity = Gravity.CENTER_VERTICAL
        setPadding(16.dp, 8.dp, 16.dp, 8.dp)
        // A Kotlin hex literal this long is a Long; toInt keeps its ARGB bits as a colour int.
        setBackgroundColor(0xFFFFF6E5.toInt())
        tvTips.setTextColor(ContextCompat.getColor(context, R.color.scaffold_fg_dark_2))
        addView(tvTips, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(AppCompatImageView(context).apply {
            setImageResource(R.drawable.scaffold_ic_close)
            contentDescription = "关闭"
            // Close does not hide the strip here; the callback decides what happens.
            setOnClickListener { data?.let { onClose?.invoke(it) } }
        }, LayoutParams(16.dp, 16.dp))
        tvTips.setOnClickListener { data?.let { onOther?.invoke(it) } }
    }

    /** Shows the streamer, or hides the strip for null. */
    fun show(streamer: StreamerQueueData?) {
        data = streamer
        // Shows the payload's toString. A null payload gives empty text.
        tvTips.text = streamer?.data?.toString()
        visibility = if (streamer == null) View.GONE else View.VISIBLE
    }

    /**
     * Both callbacks are always replaced together.
     */
    fun setOnStreamerClickListener(onClose: (StreamerQueueData) -> Unit, onOther: (StreamerQueueData) -> Unit) {
        this.onClose = onClose
        this.onOther = onOther
    }
}
