package com.torlanex.workimpl.util.worklist

import com.jz.common.utils.streamerqueue.StreamerQueueData

/**
 * The streamers (tip strips) of the find-work list, shown one at a time, the smallest type first.
 * Closing one or acting on it takes it off the queue.
 */
class WorkTipsBannerUtil private constructor() {

    private val queue = mutableListOf<StreamerQueueData>()
    private var listener: ((StreamerQueueData?) -> Unit)? = null

    /** The listener gets the streamer to show now (null: none). */
    fun setOnStreamerChangeListener(listener: ((StreamerQueueData?) -> Unit)?) {
        this.listener = listener
        listener?.invoke(current())
    }

    fun addStreamer(data: StreamerQueueData) {
        if (queue.none { it.type == data.type }) queue.add(data)
        listener?.invoke(current())
    }

    fun clickStreamerCloseButton(data: StreamerQueueData) = remove(data)

    fun clickStreamerOtherButton(data: StreamerQueueData) = remove(data)

    private fun remove(data: StreamerQueueData) {
        queue.remove(data)
        listener?.invoke(current())
    }

    private fun current() = queue.minByOrNull { it.type }

    companion object {
        private val instance = WorkTipsBannerUtil()

        @JvmStatic
        fun getInstance() = instance
    }
}
