/*
 * Click callback that reports a click on a banner streamer's other button to the work tips banner
 * singleton.
 */
package com.torlanex.workimpl.ui.findwork.fragment

import com.torlanex.workimpl.util.worklist.WorkTipsBannerUtil
import com.jz.common.utils.streamerqueue.StreamerQueueData

object StreamerOtherClickHandler: (StreamerQueueData) -> Unit {

    override fun invoke(it: StreamerQueueData) {
        WorkTipsBannerUtil.getInstance().clickStreamerOtherButton(it)
    }
}
