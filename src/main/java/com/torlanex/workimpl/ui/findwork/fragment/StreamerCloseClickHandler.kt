/*
 * Click callback that reports a banner streamer's close-button click to the work tips banner
 * singleton.
 */
package com.torlanex.workimpl.ui.findwork.fragment

import com.torlanex.workimpl.util.worklist.WorkTipsBannerUtil
import com.jz.common.utils.streamerqueue.StreamerQueueData

object StreamerCloseClickHandler: (StreamerQueueData) -> Unit {

    override fun invoke(it: StreamerQueueData) {
        WorkTipsBannerUtil.getInstance().clickStreamerCloseButton(it)
    }
}
