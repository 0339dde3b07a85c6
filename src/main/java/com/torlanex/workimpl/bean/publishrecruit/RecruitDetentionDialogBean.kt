package com.torlanex.workimpl.bean.publishrecruit

/** A reason in the leave-reason dialog; isCheck when the user picked it. */
data class RecruitDetentionDialogBean(val id: Int, val reason: String?, var isCheck: Boolean = false)
