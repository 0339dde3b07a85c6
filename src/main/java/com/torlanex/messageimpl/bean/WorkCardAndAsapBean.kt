package com.torlanex.messageimpl.bean

import com.jz.worki.i.bean.IRecruitmentDetail
import com.jz.worki.i.bean.IResumeDetail

/** The chat's job and resume cards and the "look at others" bar (asapText, null: hidden). */
data class WorkCardAndAsapBean(
    val recruitment: IRecruitmentDetail? = null,
    val resume: IResumeDetail? = null,
    val asapText: String? = null
)
