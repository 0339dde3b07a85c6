package com.torlanex.workimpl.bean.workdetail

import com.jz.common.mamanger.UserManager

/** The logged-in user published this job. */
fun WorkDetailRepo.isSelf(): Boolean {
    val uid = project?.uid
    return !uid.isNullOrEmpty() && uid == UserManager.getUserId()
}

/** The job is in a hiring status (1 or 3). */
fun WorkDetailRepo.isHiring(): Boolean = project?.status in setOf(1, 3)

/** Days until the job's deadline (0 without a detail or job, or once passed). */
fun WorkDetailRepo?.remainderDeadlineDay(): Int = this?.project?.deadline?.secondsToDay() ?: 0
