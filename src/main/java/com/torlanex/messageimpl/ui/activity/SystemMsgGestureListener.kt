/*
 * Turns single taps on the system message list into actions: the activity's item touch listener
 * feeds touches here through a GestureDetector, and a tap on an item of type
 * "manually_system_message" hands that item's dataJson to the in-app message service. Every
 * callback returns false and other gestures do nothing.
 */
package com.torlanex.messageimpl.ui.activity

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.torlanex.messagei.i.IMessageInAppService
import com.torlanex.messageimpl.bean.MessageInfoBean
import com.jz.scaffold.keel.service.ServiceHelper

class SystemMsgGestureListener(private val view: RecyclerView, private val activity: JgjSystemMessageActivity):
    GestureDetector.OnGestureListener {

    override fun onDown(e: MotionEvent?): Boolean {
        return false
    }

    override fun onShowPress(e: MotionEvent?) {
    }

    /**
     *  点击事件
     */
    override fun onSingleTapUp(e: MotionEvent?): Boolean {
        e?.let {
            // No child under the tap point, such as a tap on empty space below the last item, ends
            // here with nothing done.
            val childView = view.findChildViewUnder(it.x, it.y)
            childView?.run {
                val position = view.getChildAdapterPosition(childView)

                val messageInfoBean = activity.mAdapter.getItemOrNull(position) as MessageInfoBean?
                if (messageInfoBean?.msgType == "manually_system_message") {
                    // If no IMessageInAppService provider is returned, the safe call skips the
                    // click.
                    ServiceHelper.getServiceProvider(IMessageInAppService::class.java)
                        ?.onClickManuallySystemMsg(messageInfoBean.dataJson)
                }
            }
        }
        return false
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent?,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        return false
    }

    override fun onLongPress(e: MotionEvent?) {
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent?,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return false
    }
}
