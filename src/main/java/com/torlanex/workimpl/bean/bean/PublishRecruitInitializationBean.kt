package com.torlanex.workimpl.bean.bean

import com.torlanex.workimpl.bean.dto.resp.WorkTypeDto
import com.jz.common.bean.RxBusAddressBean
import java.io.Serializable

/**
 * What the post-job form starts with when it is opened from a publish guide: page 2 is the
 * enterprise form, level3s the user's own types, launch the guide button that opened it.
 */
data class PublishRecruitInitializationBean(
    val page: Int,
    val recruitSource: Int,
    val level3s: ArrayList<WorkTypeDto>,
    val level2List: ArrayList<WorkTypeDto>,
    val address: RxBusAddressBean?,
    val recruitId: Long?,
    val launch: Int? = null,
) : Serializable
