package com.jz.common.utils.dialogqueue

import com.jz.common.bean.JobExpireData
import com.jz.common.bean.MyJobStatusBean
import com.jz.common.bean.PopupStatusInfo
import com.jz.common.keel.model.dto.banner.BannerInfoResult

/**
 * One dialog waiting in a page's dialog queue: its type (the smaller shows first) and its data.
 */
class QueueData @JvmOverloads constructor(val parentType: Int, val data: Any? = null) {
    var isShowing = false
    var jobStatusList: MyJobStatusBean? = null
    var signUpDailyNum = 0
    var contactNum = 0
    var viewNum = 0
    var extraJson: String? = null
    var saveMoneyPackageAmount = 0f

    val banner: BannerInfoResult? get() = data as? BannerInfoResult

    @Suppress("UNCHECKED_CAST")
    val expireSelfList: List<JobExpireData>? get() = data as? List<JobExpireData>

    val popupConfig: PopupStatusInfo.PopupConfig? get() = data as? PopupStatusInfo.PopupConfig
}
