/*
 * Holds shared state and keys for the floating banners. The companion map records which position
 * keys the user has closed. FloatBannerType groups string constants, each holding two
 * comma-separated keys, which FloatBannerView splits and loads in order.
 */
package com.jz.common.widget.floatbanner

import androidx.collection.ArrayMap
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class FloatBannerHelper {

    companion object{

        /**
         * 用来存储 上浮层关闭状态
         */
        public val mFloatStateMap: ArrayMap<String, Boolean> = ArrayMap()

    }

    /**
     * 不同页面对应的上浮层的id key
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class FloatBannerType{
        companion object {
            const val FIND_WORK = "job-layer-1,job-layer-2" //找工作列表页
            const val FIND_WORKER = "worker-layer-1,worker-layer-2" //找零工列表页
            const val FIND_WORK_DETAIL = "job-content-layer-1,job-content-layer-2" //找工作详情页
            const val CHAT = "notice-layer-1,notice-layer-2" //聊天详情页
            const val MSG = "im-group-layer-1,im-group-layer-2" // 消息tab页
            const val RECORD_WORK = "tally-layer-1,tally-layer-2" // 记账tab页
        }
    }

}
