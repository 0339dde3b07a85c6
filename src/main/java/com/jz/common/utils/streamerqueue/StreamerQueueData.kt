package com.jz.common.utils.streamerqueue

/** One streamer (banner strip) waiting to show: its type (the smaller shows first) and its data. */
data class StreamerQueueData(val type: Int, val data: Any? = null)
