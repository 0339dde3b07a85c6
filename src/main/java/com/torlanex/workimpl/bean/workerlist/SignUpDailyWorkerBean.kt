package com.torlanex.workimpl.bean.workerlist

/** How many workers signed up for the recruiter's jobs today. */
data class SignUpDailyWorkerBean(val signUpWorkerNum: Int? = null)
