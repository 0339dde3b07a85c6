package com.jz.common.compat.service

import com.jz.scaffold.keel.service.IService

interface IWorkDetailService : IService {
    /** Shares the job post (JSON). */
    fun shareWork(workJson: String)

    /** Opens customer service about the job post. */
    fun startService(page: String, pid: String)
}
