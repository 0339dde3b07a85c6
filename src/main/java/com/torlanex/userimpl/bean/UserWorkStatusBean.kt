package com.torlanex.userimpl.bean

import com.torlanex.userimpl.bean.vo.UserWorkStatusVo

/** A job-hunting status; approachTime is when the user can start (ms, 0 unknown). */
data class UserWorkStatusBean(
    val text: CharSequence?,
    val code: Int?,
    val approachTime: Long = 0L,
    val subStatus: Int? = null,
) : UserWorkStatusVo {
    override fun workStatusText(): CharSequence? = text

    override fun workStatusCode(): Int? = code

    override fun getSubWorkStatus(): Int? = subStatus
}
